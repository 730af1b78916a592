/*
 * Envelope pairing a list of ContactData entries with a message and success flag.
 */
package com.dordania.models.Settings

data class ContactResponse(
    val data: List<ContactData>,
    val message: String,
    val success: Boolean
)
