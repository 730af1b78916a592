/*
 * Hides the progress bar and turns a response into one callback: success with the JSON text, fail
 * with the body's message, or error with the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

internal fun profileImageUpdate2Result(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body()!!
        // A missing success field makes get return null, so this line throws; profileImageUpdate2
        // catches that as a failure.
        if (jsonObject.get("success").asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            val message = jsonObject.get("message").asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
