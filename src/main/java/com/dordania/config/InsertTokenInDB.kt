/*
 * Sends the auth token and an fcm value to the server with a blocking call. Then, on the main
 * thread, it hides the progress bar and picks one callback: success with the JSON text, fail with
 * the server message, or error with the HTTP code.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertTokenInDB(token: String, fcm: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try{
        val apiToCall: GetData = RetrofitFactory.getRetrofitInstance2().create(
            GetData::class.java)
        val response = apiToCall.insertTokenInDB(token, fcm).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val resJson = response.body() as JsonObject
                // A body without a boolean "success" field throws here, and the exception leaves
                // withContext and lands in the catch, which gives the generic request_failed
                // message.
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
            val strerror = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strerror)
        }
    }
}
