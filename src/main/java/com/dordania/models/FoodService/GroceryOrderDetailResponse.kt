/*
 * Wraps one order detail under the JSON key "data", beside a success flag and optional message
 * text.
 */
package com.dordania.models.FoodService

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroceryOrderDetailResponse(
    @SerializedName(value = "data")
    @Expose
    val data: GroceryOrderDetailData,

    val message: String = "",
    val success: Boolean,
)
