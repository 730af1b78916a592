/*
 * Gson walks the nested reply through three holder types: the envelope's data, then response, then
 * upi_intent.
 */
package com.dordania.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Order created by upigateway, read as data.response: payment_url is opened, upi_intent holds the
 * per-app links.
 */
data class UPIGatewayCreateOrderResponse(
    @Expose
    @SerializedName("data")
    val data: OrderData,
    val message: String = "",
    val success: Boolean
) {
    /**
     * Holds only the order, found under the response key.
     */
    data class OrderData(
        @Expose
        @SerializedName("response")
        val response: OrderResponse
    )

    /**
     * payment_url stays null when the reply leaves it out.
     */
    data class OrderResponse(
        val payment_url: String? = null,
        @Expose
        @SerializedName("upi_intent")
        val upi_intent: UpiIntent
    )

    /**
     * Each link keeps its empty default when its key is missing.
     */
    data class UpiIntent(
        val bhim_link: String = "",
        val paytm_link: String = "",
        val gpay_link: String = "",
        val phonepe_link: String = ""
    )
}
