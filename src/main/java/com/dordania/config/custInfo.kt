/*
 * Queries customer information for a biller and number and reports the server's verdict through an
 * MCallBackResponse. The request blocks on the caller's context. Result handling, including hiding
 * the progress bar and logging the raw Response, happens on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun custInfo(token:String,biller:String,number:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        val call = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
            .custInfo(token, biller, number)
        val response: Response<JsonObject> = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Retrofit's Response string form shows protocol, status code, message and URL, not
            // the JSON body.
            Util().showLog(""+response)
            if (response.isSuccessful && response.body() != null) {
                val responseObject = response.body()!!
                val status = responseObject["success"].asBoolean
                if (status) {
                    callBackResponse.success("strresponse",responseObject.toString(),response.code())
                } else {
                    val message = responseObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    }catch (e: Exception) {
        // Any exception from building, executing or parsing the request ends here, and the user
        // sees the localized request_failed string.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            val strMessage = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strMessage)
        }
    }
}
