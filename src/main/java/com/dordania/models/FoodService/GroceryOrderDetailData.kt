/*
 * Models one grocery order's details, holding amounts, dates and status as text alongside lists of
 * status entries and sale items.
 */
package com.dordania.models.FoodService

/**
 * Text fields default to empty, but both lists must be passed in.
 */
data class GroceryOrderDetailData(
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
    val created_at: String = "",
    val salesstatus: List<SaleStatusData>,
    val saleitems: List<SaleItemData>,
)
