/*
 * Add-wallet response that wraps an AddWalletData read from "data", with a message and a success
 * flag.
 */
package com.dordania.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWalletResponse(
    @Expose
    @SerializedName("data")
    val data: AddWalletData,
    val message: String = "",
    val success: Boolean
)
