/*
 * Add-wallet response whose "data" payload carries a single response string, alongside a message
 * and a success flag.
 */
package com.dordania.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWalletPayUResponse(
    @Expose
    @SerializedName("data")
    val data: IdData,
    val message: String = "",
    val success: Boolean
) {
    /**
     * Built with a no-arg constructor, so response stays empty when the JSON omits it.
     */
    class IdData {
        val response: String = ""
    }
}
