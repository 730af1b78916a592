package com.dordania.models.FoodService

/**
 * One food order. menus is JSON text: an array of objects with menu, restaurant_name, qty and
 * price. delivery_status is "O", "P", "D" or "C".
 */
data class FoodReportData(
    val id: String = "",
    val name: String = "",
    val mobile: String = "",
    val address: String = "",
    val created_at: String = "",
    val price: String = "",
    val delivery_status: String = "",
    val menus: String = ""
)
