package com.dordania.models.Ticket

/**
 * One support ticket; status "C" is closed. details is the thread (empty when the reply has none).
 */
data class Data(
    val id: String = "",
    val subject: String = "",
    val status: String = "",
    val created_at: String = "",
    val details: List<Details> = emptyList()
)
