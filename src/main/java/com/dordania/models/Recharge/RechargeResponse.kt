package com.dordania.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the recharge call; data fills the receipt (status "success", "pending" or "failed").
 */
data class RechargeResponse(
    @Expose
    @SerializedName("data")
    val data: RechargeData,
    val message: String = "",
    val success: Boolean
) {
    data class RechargeData(
        val mobileno: String = "",
        val transaction_id: String = "",
        val created_at: String = "",
        val operator_name: String = "",
        val amount: String = "",
        val status: String = ""
    )
}
