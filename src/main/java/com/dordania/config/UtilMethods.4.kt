package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only "M" and "E" send a request; any other wallType calls no callback and leaves the progress
 * bar showing.
 */
suspend fun walletReport(
    wallType: String, token: String, fromdt: String, todt: String,
    progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context
) {
    try {
        if (wallType.equals("M")) {
            // execute() blocks the calling thread, so this must run on a background dispatcher.
            val response = RetrofitFactory.getRetrofitInstance2()
                .create(
                    GetData::class.java
                ).walletReport(
                    token, fromdt, todt,
                ).execute()
            // Switches to the main thread before touching the progress bar or callbacks.
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body() as JsonObject

                    // A missing "success" or "message" field throws here and ends in the catch
                    // block's generic failure.
                    if (responseBody["success"].asBoolean) {
                        callBackResponse.success(
                            "strresponse",
                            responseBody.toString(),
                            response.code()
                        )
                    } else {
                        val message = responseBody["message"].asString
                        callBackResponse.fail(message)
                    }
                } else {
                    // A non-2xx status or an empty body reports only the HTTP code.
                    callBackResponse.error(response.code())
                }
            }
        }

        if (wallType.equals("E")){
            val response = RetrofitFactory.getRetrofitInstance2()
                .create(
                    GetData::class.java
                ).walletReportEarning(
                    token, fromdt, todt,
                ).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body() as JsonObject

                    if (responseBody["success"].asBoolean) {
                        callBackResponse.success(
                            "strresponse",
                            responseBody.toString(),
                            response.code()
                        )
                    } else {
                        val message = responseBody["message"].asString
                        callBackResponse.fail(message)
                    }
                } else {
                    callBackResponse.error(response.code())
                }
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Network, parsing and field errors all surface as the same request_failed string.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
