/*
 * Sends a new PIN to the backend under the given token and hands the reply to an MCallBackResponse
 * on the main thread, after hiding the progress bar.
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

suspend fun createPin(token:String,newpin:String,progressBar: CustomProgressBar,callBackResponse:MCallBackResponse,context: Context){
    try {
        val call = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
            .createPin(token,newpin)
        // This is a synchronous call, so the blocking happens on whatever dispatcher the caller
        // launched this coroutine on.
        val response: Response<JsonObject> = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseObject = response.body()!!
                val status = responseObject["success"].asBoolean
                if (status) {
                    // The whole JSON body is passed as a string together with the HTTP status
                    // code, for example 200.
                    callBackResponse.success("strresponse",responseObject.toString(),response.code())
                } else {
                    // A false success must carry a message field; without one this throws, and the
                    // catch reports request_failed instead.
                    val message = responseObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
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
