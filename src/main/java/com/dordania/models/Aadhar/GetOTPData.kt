/*
 * OTP response envelope with the Aadhaar holder details under data, plus status code, request id
 * and status.
 */
package com.dordania.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetOTPData(
    @SerializedName("data")
    @Expose
    val data: GetAdharData,
    val status_code: String,
    val request_id: String,
    val status: String? = ""
)
