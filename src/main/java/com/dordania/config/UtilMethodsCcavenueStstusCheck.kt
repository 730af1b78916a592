/*
 * Checks a payment status by id and gatewaytype, blocking on the Retrofit call and then reporting
 * on the main thread through MCallBackResponse.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

suspend fun ccavenueStstusCheck(
    token: String,
    id: String,
    gatewaytype: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit: Retrofit = RetrofitFactory.getRetrofitInstance2()
        val service = retrofit.create(GetData::class.java)
        val response = service.ccavenueStstusCheck(token, id, gatewaytype).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Unlike the other two helpers, no success flag is read here: any 2xx response with a
            // body is passed whole to success as a JSON string, leaving the caller to interpret
            // the status.
            if (response.isSuccessful && response.body() != null) {
                // handle 200 success response
                val `object` = response.body()!!
                val strparam = `object`.toString()
                callBackResponse.success("strresponse",strparam, response.code())
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Any exception from the request or the main-thread block is reported as fail with the
        // localized request_failed text.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
