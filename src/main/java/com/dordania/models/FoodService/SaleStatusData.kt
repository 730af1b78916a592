/*
 * Records one status entry for an order, with its message and creation time.
 */
package com.dordania.models.FoodService

data class SaleStatusData (
    val id: String = "",
    val order_id: String = "",
    val status: String = "",
    val message: String = "",
    val created_at: String = "")
