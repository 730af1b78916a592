/*
 * Envelope of the car booking report, with one CarsReportData per booking.
 */
package com.dordania.models.CarService

data class CarsReportResponse(
    val data: List<CarsReportData>,
    val message: String = "",
    val success: Boolean
)
