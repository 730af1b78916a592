/*
 * Customer info reply carrying a success flag, a message and CustomerData under the data key.
 */
package com.dordania.models.BBPS

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustInfoResponse(
    @SerializedName("data")
    @Expose val data: CustomerData,
    val message: String = "",
   val success: Boolean
)
