/*
 * Describes one grocery product with its prices and image as text; variants stay null unless
 * supplied.
 */
package com.dordania.models.FoodService

data class GroceryProductData(
    val id: String = "",
    val name: String = "",
    val img_preview: String = "",
    val short_details: String = "",
    val mrp: String = "",
    val retail_price: String = "",
    val variants: List<GroceryProductVarientData>?=null,
)
