/*
 * Hides the progress bar, then turns a dispute-raising response into a success, fail or error
 * callback.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun handleRaiseDisputeResponse(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {
        val jsonObject: JsonObject = response.body()!!

        // The body's success flag decides the branch, so HTTP 200 with success false still ends in
        // fail.
        if (jsonObject.get("success").asBoolean) {
            val strresponse = jsonObject.toString()
            callBackResponse.success("strresponse", strresponse, response.code())
        } else {
            val strmessage = jsonObject.get("message").asString
            callBackResponse.fail(strmessage)
        }
    } else {
        // A non-2xx status or an empty body reports just the status code.
        callBackResponse.error(response.code())
    }
}
