/*
 * Envelope of the rail and flight enquiry report, with one row per enquiry.
 */
package com.dordania.models.Travel

data class TravelReportResponse(
    val data: List<TravelReportData>,
    val message: String = "",
    val success: Boolean
)
