/*
 * Holds only a message and a success flag, with no payload.
 */
package com.dordania.crm.model.Ticket

data class RaiseTicketResponse(
    val message: String,
    val success: Boolean
)
