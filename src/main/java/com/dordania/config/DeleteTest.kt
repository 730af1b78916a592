/*
 * Sends a delete request for an id with the token through the second Retrofit instance, then hides
 * the progress bar and reports the outcome to the callback on the main thread. A true success flag
 * goes to success, false goes to fail with the server message, and a non-2xx code or an empty body
 * goes to error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun deleteTest(response: Ref.ObjectRef<Response<JsonObject>>, token: String, id: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
    try {
        val call = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
            .deleteTest(token,id)
        // The reply is stored in the caller's holder so the caller can still read it after this
        // returns.
        response.element = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            response.element.let {
                if (it.isSuccessful && it.body() != null) {
                    val responseString = (it.body() as JsonObject)
                    // A body without a success key throws here, and the outcome then comes from
                    // the catch block.
                    if (responseString["success"].asBoolean) {
                        callBackResponse.success("strresponse", responseString.toString(), it.code())
                    } else {
                        callBackResponse.fail(responseString["message"].asString)
                    }
                } else {
                    callBackResponse.error(it.code())
                }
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
