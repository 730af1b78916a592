/*
 * Holds one product variant; every field is a String defaulting to empty, and only img_preview can
 * be reassigned.
 */
package com.dordania.models.FoodService

data class GroceryProductVarientData(
    val id: String = "",
    val product_id: String = "",
    val mrp: String = "",
    val retail_price: String = "",
    val default_variant: String = "",
    val name: String = "",
    val unit: String = "",
    var img_preview: String = ""
)
