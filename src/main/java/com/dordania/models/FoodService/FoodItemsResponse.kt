/*
 * Envelope of a category's menu items, with one FoodItemData per item.
 */
package com.dordania.models.FoodService

data class FoodItemsResponse(
    val data: List<FoodItemData>,
    val message: String = "",
    val success: Boolean
)
