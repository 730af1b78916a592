/*
 * Fetches the path test report for a date range and delivers it to MCallBackResponse on the main
 * thread, using the same success, fail and error split as the other call helpers.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pathtestReportCall(
    token: String,
    fromdate: String,
    todate: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {

    try {
        val getdata = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        // execute() blocks until the response arrives, and the dates are passed on unchanged
        // because none are parsed here; only the callback handling moves to Dispatchers.Main.
        val response = getdata.pathtestReport(token, fromdate, todate).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonResponse = response.body() as JsonObject
                if (jsonResponse.get("success").asBoolean) {
                    // The whole JSON object goes to the callback as a string, with the fixed tag
                    // and the HTTP code, so the caller does its own parsing.
                    callBackResponse.success("strresponse", jsonResponse.toString(), response.code())
                } else {
                    callBackResponse.fail(jsonResponse.get("message").asString)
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
