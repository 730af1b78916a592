/*
 * Sends a token and number to the verifyAadhar endpoint, then on the main thread hides the
 * progress bar and routes the JSON reply to success, fail or error on MCallBackResponse. The
 * network wait happens on whatever dispatcher called this suspend function.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyAadhar(
    token: String?,
    number: String?,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).verifyAadhar(
                token, number
            )
                .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                // The body's success flag, not the HTTP status, chooses between success and fail,
                // and a true flag forwards the whole JSON as a string with the code.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Any exception, from the request or from reading the reply, ends here, so the user sees
        // request_failed.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
