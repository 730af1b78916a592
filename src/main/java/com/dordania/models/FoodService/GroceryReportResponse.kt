/*
 * Wraps a list of report rows with a success flag; only message has a default.
 */
package com.dordania.models.FoodService

data class GroceryReportResponse(
    val data: List<GroceryReportData>,
    val message: String = "",
    val success: Boolean
)
