package com.dordania.models.Settings

/**
 * Every parameter has a default, so a missing key reads as "" but an explicit JSON null stays
 * null.
 */
data class ContactData(
    private val email: String? = "",
    private val mobileno: String? = "",
    private val whatsapp: String? = "",
    private val title: String? = ""
){

    fun getEmail() : String? {
        return email
    }

    fun getMobileno() : String? {
        return mobileno
    }

    fun getWhatsapp() : String? {
        return whatsapp
    }

    fun getTitle() : String? {
        return title
    }
}
