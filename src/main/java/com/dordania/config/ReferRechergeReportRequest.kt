/*
 * Requests the refer recharge report for a from/to date range, with the same flow as the plain
 * recharge report. The raw JSON goes to success, the server "message" to fail, and the status code
 * to error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun referRechergeReportRequest(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // This is a blocking Retrofit call made on the caller's dispatcher. Network and parsing
        // failures land in the catch.
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).referRechergeReport(token, fromdt, todt).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val obj: JsonObject = response.body()!!
                if (obj.get("success").asBoolean) {
                    val strresponse = obj.toString()
                    // The whole body is passed on unparsed as a JSON string, under the fixed key
                    // "strresponse", along with the HTTP code.
                    callBackResponse.success("strresponse", strresponse, response.code())
                } else {
                    val message = obj["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // The bar is hidden here before switching to Main. An exception thrown inside the Main
        // block above also arrives here.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
