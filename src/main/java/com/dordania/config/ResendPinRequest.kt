/*
 * Asks the server to resend the PIN for the given token. It reports success, a server message, an
 * HTTP error code or a generic failure, each on the main thread after hiding the progress bar.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resendPinRequest(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // Only the token is sent. execute() blocks until a response or an exception.
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).resendPin(token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val obj: JsonObject = response.body()!!
                if (obj.get("success").asBoolean) {
                    val strresponse = obj.toString()
                    callBackResponse.success("strresponse", strresponse, response.code())
                } else {
                    // If "message" is absent, this throws, and the fail text becomes
                    // request_failed.
                    callBackResponse.fail(obj.get("message").asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // The text comes from the app's string resources, so it follows the device locale.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }

    }
}
