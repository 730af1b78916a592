/*
 * Fetches a car service report for the fromdt to todt range and delivers it through
 * MCallBackResponse, following the same pattern as callbackRequest. A blocking Retrofit call is
 * followed by a switch to the main thread, where the progress bar is hidden and the result is
 * routed to success, fail or error.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

suspend fun carServiceReport(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit: Retrofit = RetrofitFactory.getRetrofitInstance2()
        val service = retrofit.create(GetData::class.java)
        val response = service.carServiceReport(token, fromdt, todt).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                // handle 200 success response
                val `object` = response.body()!!
                // A server-level failure shows up as success being false inside a 2xx body, so
                // fail receives the server's message rather than an HTTP code.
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
            // If reading success or message throws, the exception reaches this block and the
            // caller sees the generic request_failed text instead.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
