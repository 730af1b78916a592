/*
 * Checks the operator for a number and type by sending them with the token through the GetData
 * service, then reports the outcome to an MCallBackResponse on the main thread. The Retrofit call
 * is synchronous, so invoke waits for it on the caller's dispatcher before switching to Main to
 * hide the progress bar. A 2xx response with a body goes to success or fail depending on its
 * success flag. Any other response goes to error with the HTTP code.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OperatorCheckRequest(
    private val token: String,
    private val number: String,
    private val type: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            val response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .operatorCheck(token, number, type)
                .execute()

            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val obj = response.body() as JsonObject
                    // If the body has no success key, or has no message key when success is false,
                    // this read throws, and the catch below reports request_failed instead.
                    if (obj["success"].asBoolean) {
                        callBackResponse.success("strresponse", obj.toString(), response.code())
                    } else {
                        callBackResponse.fail(obj["message"].asString)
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
}
