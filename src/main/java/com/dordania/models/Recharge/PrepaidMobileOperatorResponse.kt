/*
 * Nests the parsed Data under the "data" key, next to a message and success flag.
 */
package com.dordania.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrepaidMobileOperatorResponse(
    @Expose
    @SerializedName("data")
    val data: Data,
    val message: String = "",
    val success: Boolean
)
