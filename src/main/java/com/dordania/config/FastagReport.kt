/*
 * Fetches the fastag report for a token and routes the reply to the callback on the main thread.
 * The progress bar is always hidden first. A success body reaches the caller whole as JSON text. A
 * false success flag yields the server message, a bad status yields its code, and any thrown
 * exception yields the localized request-failed string.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fastagReport(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val apiInterface = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val functionCall = apiInterface.fastagReport(token)
        val response = functionCall.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val jsonObject = response.body()
            if (response.isSuccessful && jsonObject != null) {
                val success = jsonObject["success"].asBoolean
                if (success) {
                    // The report data reaches the caller only as this JSON string, tagged
                    // "strresponse", with the status code.
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                }else {
                    callBackResponse.fail(jsonObject["message"].asString)
                }
            } else callBackResponse.error(response.code())
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
