/*
 * Response whose "data" key maps to a CCAVENUEData1, with a message and a success flag.
 */
package com.dordania.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CCAVENUEResponse1(
    @Expose
    @SerializedName("data")
    val data: CCAVENUEData1,
    val message: String = "",
    val success: Boolean
)
