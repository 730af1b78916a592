/*
 * Fetches the fund report between two dates and reports the outcome through one of three callback
 * methods, after hiding the progress bar on the main thread. A successful HTTP reply with a body
 * is judged by its boolean "success" field. When that field is true, the whole JSON goes to
 * success as text along with the status code. When it is false, the server's "message" goes to
 * fail. Any other HTTP reply goes to error with its code, and any exception sends the localized
 * request-failed text to fail.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun fundReport(token:String,frondt:String,todt:String,progressBar: CustomProgressBar, callBackResponse: MCallBackResponse,
                       context: Context) {

    try {

        val retrofit = RetrofitFactory.getRetrofitInstance2()
        var api=retrofit.create(GetData::class.java)
        // execute() blocks the calling thread until the reply arrives, and the UI work that
        // follows is moved to Main.
        val response: Response<JsonObject> = api.fundReport(token,frondt,todt).execute()

            withContext(Dispatchers.Main) {
                progressBar.hideProgress()

                if (response.isSuccessful && response.body()!=null) {
                    val obj: JsonObject = response.body()!!

                    // If "success" is missing, get returns null and asBoolean throws. The
                    // exception is caught below and becomes the request-failed message.
                    val isSuccess=obj.get("success").asBoolean
                    if(isSuccess)
                        callBackResponse.success("strresponse", obj.toString(),response.code())
                    else
                    {
                        val msg=obj.get("message").asString
                        callBackResponse.fail(msg)
                    }

                }
                else
                    callBackResponse.error(response.code())
            }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
