/*
 * Holds settings values; only logo is non-nullable, and each field defaults to an empty string
 * when omitted from the constructor.
 */
package com.dordania.models.Settings

data class Data(
    val website: String? = "",
    val logo: String = "",
    val email: String? = "",
    val mobile: String? = "",
    val account: String? = "",
    val landline: String? = "",
    val address: String? = "",
    val websitelink: String? = "",
    val copyright: String? = "",
    val default_gateway: String? = "",
)
