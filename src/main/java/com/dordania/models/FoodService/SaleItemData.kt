/*
 * Describes one product line within an order: its variant, prices, tax, quantity, name and preview
 * image.
 */
package com.dordania.models.FoodService

/**
 * Every field is a string that defaults to empty, so amounts and quantity must be parsed before
 * any arithmetic.
 */
data class SaleItemData(
    val id: String = "",
    val order_id: String = "",
    val product_id: String = "",
    val variant_unit: String = "",
    val variant_name: String = "",
    val sub_total: String = "",
    val mrp: String = "",
    val taxable_amt: String = "",
    val tax_amt: String = "",
    val gstcharge: String = "",
    val qty: String = "",
    val final_amount: String = "",
    val name: String = "",
    val img_preview: String = "",
)
