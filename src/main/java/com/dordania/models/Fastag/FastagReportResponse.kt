/*
 * Envelope of the FASTag request report, with one FastagReportData per request.
 */
package com.dordania.models.Fastag

data class FastagReportResponse(
    val data: List<FastagReportData>,
    val message: String = "",
    val success: Boolean
)
