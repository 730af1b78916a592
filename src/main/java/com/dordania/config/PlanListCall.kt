/*
 * Requests a plan list for an opcode, tag and number, hides the progress bar, and passes the JSON
 * result to MCallBackResponse on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun planListCall(opcode: String,tag: String,number: String,token:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse,context:Context) {

    try {
        val getdata = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val response = getdata.planList(opcode, tag, number,token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonResponse = response.body() as JsonObject
                if (jsonResponse.get("success").asBoolean) {
                    callBackResponse.success("strresponse",jsonResponse.toString(),response.code())
                } else {
                    callBackResponse.fail(jsonResponse.get("message").asString)
                }
            }else{
                // This runs for non-2xx status codes and for a 2xx response whose body is null, so
                // the caller gets only the numeric code.
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Any exception from the request, the cast or the field lookups lands here, and the
        // callback gets the localized request_failed text instead of the exception message.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
