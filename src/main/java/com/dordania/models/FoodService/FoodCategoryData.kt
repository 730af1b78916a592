package com.dordania.models.FoodService

/**
 * img_preview is relative to mainBase_URL.
 */
data class FoodCategoryData(
    val id: String = "",
    val name: String = "",
    val img_preview: String = ""
)
