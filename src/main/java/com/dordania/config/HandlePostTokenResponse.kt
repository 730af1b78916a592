/*
 * Maps a finished token-post response to one callback: success with the JSON text, fail with its
 * message, or error with the status.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util
import retrofit2.Response

fun handlePostTokenResponse(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    // Runs first so the progress bar closes on every outcome.
    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {
        val jsonObject: JsonObject = response.body()!!

        // A 2xx reply with success false still goes to fail, not error.
        if (jsonObject.get("success").asBoolean) {
            val strresponse = jsonObject.toString()
            callBackResponse.success("strresponse", strresponse, response.code())
        } else {
            val strmessage = jsonObject.get("message").asString
            callBackResponse.fail(strmessage)
        }
    } else {
        Util().showLog(response.code().toString())
        callBackResponse.error(response.code())
    }
}
