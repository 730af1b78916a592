/*
 * Reads the JSON key "products" into an object that holds the product list.
 */
package com.dordania.models.FoodService

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroceryProductData0(
    @SerializedName(value = "products")
    @Expose
    val products: GroceryProductData1
)
