package com.dordania.models.FoodService

/**
 * A menu item. id, area_id and foodcategory_id together key its row in the local food cart;
 * img_preview is relative to mainBase_URL.
 */
data class FoodItemData(
    val id: String = "",
    val name: String = "",
    val short_desc: String = "",
    val restaurant_name: String = "",
    val price: String = "",
    val img_preview: String = "",
    val area_id: String = "",
    val foodcategory_id: String = ""
)
