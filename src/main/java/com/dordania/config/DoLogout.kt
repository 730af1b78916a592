/*
 * Sends a logout request with the token, hides the loading view and reports to the callback on the
 * main thread. It splits outcomes three ways: a true success flag, a false flag with the server
 * message, or an HTTP error code.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doLogout(token:String, loadingView: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
    try {
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
            .doLogout(token).execute()
        withContext(Dispatchers.Main) {
            loadingView.hideProgress()
            response.let {
                if (it.isSuccessful && it.body() != null) {
                    val responseString = (it.body() as JsonObject)
                    if (responseString["success"].asBoolean) {
                        callBackResponse.success(
                            "strresponse",
                            responseString.toString(),
                            it.code()
                        )
                    } else {
                        callBackResponse.fail(responseString["message"].asString)
                    }
                } else {
                    callBackResponse.error(it.code())
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, including a reply body without a success or message key, ends here with a
        // generic request-failed message.
        loadingView.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
