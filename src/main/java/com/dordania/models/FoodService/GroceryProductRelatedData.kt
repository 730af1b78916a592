/*
 * Related-product entry with the same string fields as the detail record, each defaulting to empty
 * when not supplied.
 */
package com.dordania.models.FoodService

data class GroceryProductRelatedData(
    val id: String = "",
    val name: String = "",
    val slug: String = "",
    val img_preview: String = "",
    val short_details: String = "",
    val details: String = "",
    val category_id: String = "",
    val hsn_code: String = "",
    val mrp: String = "",
    val retail_price: String = ""
)
