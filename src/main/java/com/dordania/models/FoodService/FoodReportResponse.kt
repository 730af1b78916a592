/*
 * Envelope of the food order report, with one FoodReportData per order.
 */
package com.dordania.models.FoodService

data class FoodReportResponse(
    val data: List<FoodReportData>,
    val message: String = "",
    val success: Boolean
)
