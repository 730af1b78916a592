/*
 * Sends a token, number and OTP to the verifyAadharOTP endpoint and reports the result on the main
 * thread through MCallBackResponse after hiding the progress bar. It handles the reply the same
 * way as the other request helpers in this package.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyAadharOTP(
    token: String?,
    number: String?,
    otp: String?,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // The synchronous execute() holds the current thread until the server answers or the call
        // throws.
        val response =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).verifyAadharOTP(
                token, number, otp
            )
                .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    // The message field must be present as a string here, because if it is absent
                    // the lookup throws and the catch reports request_failed instead.
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
