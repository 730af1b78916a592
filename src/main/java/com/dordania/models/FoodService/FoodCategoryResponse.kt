package com.dordania.models.FoodService

/**
 * Also the reply of the grocery category and subcategory lists.
 */
data class FoodCategoryResponse(
    val data: List<FoodCategoryData>,
    val message: String = "",
    val success: Boolean
)
