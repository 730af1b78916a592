/*
 * Envelope pairing a GroceryProductData0 payload from JSON key "data" with a message and success
 * flag.
 */
package com.dordania.models.FoodService

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroceryProductResponse(
    @Expose @SerializedName("data") val data: GroceryProductData0,
    val message: String = "",
    val success: Boolean
)
