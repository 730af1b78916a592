/*
 * Envelope of the service request report, with one ServiceReportData per request.
 */
package com.dordania.models.Services

data class ServiceReportResponse(
    val data: List<ServiceReportData>,
    val message: String = "",
    val success: Boolean
)
