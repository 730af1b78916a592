/*
 * Sends a mobile number, OTP and type_id to the validateOTP endpoint and reports the outcome
 * through MCallBackResponse after hiding the progress bar. The request runs on the caller's
 * dispatcher, and only UI work and callbacks move to the main thread.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun validateOTP(
    mobileNo: String?,
    otp: String?,
    type_id: String?,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks this thread until the reply arrives, so the suspending caller's
        // dispatcher carries the wait.
        val response =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).validateOTP(
                mobileNo, otp, type_id
            )
                .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                // If the success key is missing, this lookup is null and throws, and the catch
                // turns that into the request_failed message.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                // A non-2xx reply, or a 2xx reply with an empty body, passes only the HTTP code.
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
