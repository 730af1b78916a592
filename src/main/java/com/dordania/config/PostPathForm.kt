/*
 * Sends a path form through the GetData service and reports the result to an MCallBackResponse on
 * the main thread. The reply is sorted three ways: a true success flag gives success with the JSON
 * text and HTTP code, a false flag gives fail with the server message, and an unsuccessful or
 * empty response gives error with the code. Any exception gives fail with the request_failed
 * string.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun postPathForm(
    token: String,
    name: String,
    mobile: String,
    mail: String,
    msg: String,
    type: String,
    category: String,
    date: String,
    tpin: String,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getDataService = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
        val call = getDataService.postPathForm(token, name, mobile, mail, msg, type, category, date, tpin)
        // execute blocks the current thread until the reply arrives, so the wait runs on the
        // caller's dispatcher.
        val response: Response<JsonObject> = call.execute()

        withContext(Dispatchers.Main) {
            if (response.isSuccessful && response.body() != null) {
                val jsonResponse = response.body() as JsonObject
                // If the body has no success field, get returns null and asBoolean throws, so the
                // catch below reports the generic failure.
                val status = jsonResponse.get("success").asBoolean
                if (status) {
                    val strResponse = jsonResponse.toString()
                    val responseCode = response.code()
                    callBackResponse.success("strresponse", strResponse, responseCode)
                } else {
                    val strMsg = jsonResponse.get("message").asString
                    callBackResponse.fail(strMsg)
                }
            } else {
                val responseCode = response.code()
                callBackResponse.error(responseCode)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            val strMsg = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strMsg)
        }
    }
}
