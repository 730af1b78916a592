/*
 * Holds one report row for an order. Prices, charges, statuses and created_at are all Strings
 * defaulting to empty, so callers must parse them before doing arithmetic or comparisons.
 */
package com.dordania.models.FoodService

data class GroceryReportData(
    val id: String = "",
    val invoice_no: String = "",
    val name: String = "",
    val mobile: String = "",
    val gross_amount: String = "",
    val other_amount: String = "",
    val gst_charge: String = "",
    val shipping_charge: String = "",
    val final_amount: String = "",
    val billing_address: String = "",
    val shipping_address: String = "",
    val payment_mode: String = "",
    val order_status: String = "",
    val delivery_status: String = "",
    val created_at: String = ""
)
