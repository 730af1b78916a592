/*
 * Holds a list of Data items with a message and success flag.
 */
package com.dordania.crm.model.Ticket

import com.dordania.models.Ticket.Data

data class RaiseTicketReportResponse(
    val data: List<Data>,
    val message: String,
    val success: Boolean
)
