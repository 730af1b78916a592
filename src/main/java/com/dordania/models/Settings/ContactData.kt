/*
 * Holds one contact entry; each field defaults to an empty string when omitted.
 */
package com.dordania.models.Settings

data class ContactData(
    val email: String = "",
    val mobileno: String = "",
    val whatsapp: String = "",
    val title: String = ""
)
