/*
 * Checks a phone number against the server with a blocking call and reports the result through a
 * three-way callback. It calls success when the body's "success" flag is true, fail with its
 * "message" otherwise, and error with the HTTP code for non-2xx or empty bodies.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mobileValidate(number: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try{
        val apiToCall: GetData = RetrofitFactory.getRetrofitInstance2().create(
            GetData::class.java)
        val response = apiToCall.mobileValidate(number).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val resJson = response.body() as JsonObject
                if (resJson["success"].asBoolean) callBackResponse.success("strresponse", resJson.toString(), response.code())
                else{
                    val errMsg = resJson["message"].asString
                    callBackResponse.fail(errMsg)
                }
            }else callBackResponse.error(response.code())
        }
    }catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Any exception, whether from the network or from parsing, is reduced to this one
            // localized message, and the stack trace only goes to the log.
            val strerror = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strerror)
        }
    }
}
