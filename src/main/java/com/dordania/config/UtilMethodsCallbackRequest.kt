/*
 * Calls the callbackRequest endpoint with a token and remarks, then hides the progress bar and
 * reports the outcome through MCallBackResponse on the main thread. A 2xx response with a body
 * goes to success or fail depending on its success flag. Other responses go to error with the HTTP
 * code, and any thrown exception becomes fail with the localized request_failed text.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

suspend fun callbackRequest(
    token: String,
    remarks: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit: Retrofit = RetrofitFactory.getRetrofitInstance2()
        val service = retrofit.create(GetData::class.java)
        // execute() runs the request synchronously and blocks the current thread until the
        // response arrives.
        val response = service.callbackRequest(token, remarks).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val `object` = response.body()!!
                val strsuccess = `object`["success"].asBoolean
                if (strsuccess) {
                    callBackResponse.success("strresponse", `object`.toString(), response.code())
                } else {
                    val strmessage = `object`["message"].asString
                    callBackResponse.fail(strmessage)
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
