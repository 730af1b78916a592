/*
 * Envelope pairing the product detail payload from JSON key "data" with a message and success
 * flag.
 */
package com.dordania.models.FoodService

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroceryProductDetailResponse(
    @Expose @SerializedName("data") val data: GroceryProductDetailData0,
    val message: String = "",
    val success: Boolean
)
