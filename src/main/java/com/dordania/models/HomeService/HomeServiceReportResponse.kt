/*
 * Envelope of the home service booking report, with one row per booking.
 */
package com.dordania.models.HomeService

data class HomeServiceReportResponse(
    val data: List<HomeServiceReportData>,
    val message: String = "",
    val success: Boolean
)
