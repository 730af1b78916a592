/*
 * Holds mutable price, quantity, menu and restaurant name, all Strings defaulting to empty.
 */
package com.dordania.models.FoodService

data class MenuData(
    var price: String = "",
    var qty: String = "",
    var menu : String = "",
    var restaurant_name: String = ""
)
