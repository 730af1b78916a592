/*
 * Asks the backend to create an order for the given amount and selected payment gateway, and
 * reports the outcome through an MCallBackResponse. The Retrofit call runs synchronously on the
 * caller's coroutine context. The result is then handled on the main thread, where the progress
 * bar is hidden before any callback fires.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun createOrder_upigateway(token:String,amount:String,pg_selected:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        val call = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
            .createOrder_upigateway(token, amount, pg_selected)
        // execute() blocks until the server answers, so the caller's dispatcher decides which
        // thread waits here.
        val response: Response<JsonObject> = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseObject = response.body()!!
                // A missing success field throws here, which lands in the catch below and reports
                // the generic request_failed text.
                val status = responseObject["success"].asBoolean
                if (status) {
                    callBackResponse.success("strresponse",responseObject.toString(),response.code())
                } else {
                    val message = responseObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                // A non-2xx status, or a 2xx with an empty body, passes only the HTTP code; for
                // example, 204 with no body gives error(204).
                callBackResponse.error(response.code())
            }
        }
    }catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            val strMessage = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strMessage)
        }
    }
}
