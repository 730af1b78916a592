/*
 * Describes one operator entry; every field defaults to an empty string.
 */
package com.dordania.models.Recharge

data class OpData(
    val id: String = "",
    val operatorname: String = "",
    val operator_image: String = "",
    val mplan: String = "",
    val mofus: String = ""
)
