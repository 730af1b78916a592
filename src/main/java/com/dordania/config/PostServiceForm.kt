/*
 * Submits a service form through GetData.createService, hides the given progress bar, and passes
 * the reply to an MCallBackResponse. The reply is sorted as for the path form. A true success flag
 * gives the JSON text and HTTP code, a false flag gives the server message, and an unsuccessful or
 * empty response gives the code. Any exception gives the request_failed string.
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

suspend fun postServiceForm(
    token: String,
    name: String,
    mobile: String,
    mail: String,
    msg: String,
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getDataService = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
        val call = getDataService.createService(token, name, mobile, mail, msg, type)
        val response: Response<JsonObject> = call.execute()

        withContext(Dispatchers.Main) {
            // Hiding the bar before the branch closes it on success, fail and error alike.
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonResponse = response.body() as JsonObject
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
        // On an exception the bar is hidden here, before the switch to the main thread, and then
        // fail is reported.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            val strMsg = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strMsg)
        }
    }
}
