/*
 * Sends a fund transfer for the given token, amount and id, and reports the outcome to the
 * callback on the main thread. A successful reply whose body has a true success flag goes to
 * success with the raw JSON and status code. A false flag goes to fail with the body's message,
 * and any other reply goes to error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UtilMethods.transferFund(
    token: String,
    amount: String,
    id: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks the current thread until the reply arrives, so this belongs on a
        // background dispatcher.
        val response = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
            .transferFund(token, amount, id)
            .execute()
        // Results are delivered to the callback on the main thread
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.fail(jsonObject["message"].asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Network errors and a missing success or message field both land here, so the callback
        // gets the generic request-failed text.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
