/*
 * Inner layer holding the product list, reached through GroceryProductData0's products field.
 */
package com.dordania.models.FoodService

data class GroceryProductData1(
    val products: List<GroceryProductData>
)
