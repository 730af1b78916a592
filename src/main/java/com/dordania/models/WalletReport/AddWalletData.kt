/*
 * Add-wallet payload: an id and a checksum, both empty by default, plus the customer details read
 * from "customer".
 */
package com.dordania.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWalletData(
    val id: String = "",
    val checksum: String = "",
    @Expose
    @SerializedName("customer")
    val customer: CustomerData
)
