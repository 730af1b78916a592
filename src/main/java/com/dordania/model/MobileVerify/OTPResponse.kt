/*
 * Holds a mobile verification OTP reply: a Data payload under the JSON key "data", a message and a
 * success flag.
 */
package com.dordania.model.MobileVerify

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dordania.models.Login.Data

data class OTPResponse(
    @Expose
    @SerializedName("data")
    val `data`: Data,
    val message: String,
    val success: Boolean
)
