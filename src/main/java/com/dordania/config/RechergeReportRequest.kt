/*
 * Requests the recharge report for a from/to date range and hands the outcome to the callback on
 * the main thread. The progress bar is hidden on every outcome.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rechergeReportRequest(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks the current thread until the reply arrives. Only the result handling
        // below moves to Dispatchers.Main.
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).rechergeReport(token, fromdt, todt).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val obj: JsonObject = response.body()!!
                // If the body has no "success" or "message" field, this throws. The catch below
                // then reports the generic request_failed text instead.
                if (obj.get("success").asBoolean) {
                    val strresponse = obj.toString()
                    callBackResponse.success("strresponse", strresponse, response.code())
                } else {
                    val message = obj["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                // A non-2xx status or an empty body passes only the HTTP code on.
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
