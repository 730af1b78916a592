/*
 * Requests bank details for a token with a blocking Retrofit call. On the main thread it hides the
 * progress bar and reports exactly one outcome: success, fail with the server's message, or error
 * with the HTTP code.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.getBankDetailsRequest(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        val response = (RetrofitFactory.getRetrofitInstance2()).create(GetData::class.java)
            .getBankDetails(token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val `object` = response.body() as JsonObject
                // A missing "success" or "message" key throws here, and the catch below turns that
                // into the generic request_failed message.
                val success = `object`["success"].asBoolean
                if (success) {
                    callBackResponse.success("strresponse", `object`.toString(), response.code())
                } else {
                    val message = `object`["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                // A non-2xx status or an empty body reports only the status code; for example, a
                // 401 reply becomes error(401).
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(resources.getString(R.string.request_failed))
        }
    }
}
