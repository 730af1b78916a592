/*
 * Gson-mapped envelope for an OTP validation reply: message, success flag and GetOTPData payload.
 */
package com.dordania.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdharOTPValidateResponse(
    @Expose
    @SerializedName("data")
    val data: GetOTPData,
    val message: String,
    val success: Boolean
)
