package com.dordania.models.Ticket

/**
 * One message of a ticket thread. initiate is "C" (customer) or "A" (admin); img_preview is a
 * path relative to mainBase_URL, null or empty when there is no picture.
 */
data class Details(
    val initiate: String = "",
    val message: String = "",
    val created_at: String = "",
    val img_preview: String? = null
)
