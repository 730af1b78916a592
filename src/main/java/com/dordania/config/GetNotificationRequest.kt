/*
 * Fetches notifications for a token, then switches to the main thread to hide the progress bar and
 * make exactly one callback call. A body whose "success" flag is true is passed whole as JSON
 * text, a false flag passes its "message", and a failed or empty reply passes the HTTP code.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun getNotificationRequest(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks until the reply arrives, so callers should run this from a coroutine
        // off the main thread.
        val response: Response<JsonObject> =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
                .getNotification(token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                // A missing "success" key throws here, and the catch below turns that into fail.
                val status = jsonObject["success"].asBoolean
                if (status) {
                    val strresponse: String = jsonObject.toString()
                    callBackResponse.success("strresponse", strresponse, response.code())
                } else {
                    val strresponse = jsonObject["message"].asString
                    callBackResponse.fail(strresponse)
                }
            } else {
                // For example, a 404 reply reaches error(404) without its body being read.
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
