/*
 * Holds one downline record as strings; id and address default to null, balance to the text "0".
 */
package com.dordania.models.Downline

data class DownlineData(
    val id: String?=null,
    val address: String?= null,
    val name: String = "",
    val user_code: String = "",
    val mobile: String = "",
    val balance: String? = "0",
    val shopname: String? = "",
    val email: String = ""
)
