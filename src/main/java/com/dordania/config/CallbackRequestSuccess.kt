/*
 * Turns a finished Retrofit JsonObject reply into one callback after hiding the progress bar:
 * success, fail with the server's message, or error with the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun callbackRequestSuccess(

    progressBar: CustomProgressBar,
    mResponse: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {

    progressBar.hideProgress()
    if (mResponse.isSuccessful && mResponse.body() != null) {
        var strResponse = mResponse.body()

        // The body must hold a boolean success field, and when that is false it must also hold a
        // string message.
        if (strResponse!!.get("success").asBoolean)
            callBackResponse.success("strresponse", strResponse!!.toString(), mResponse.code())
        else {
            var message = strResponse.get("message").asString
            callBackResponse.fail(message)
        }

    } else {
        callBackResponse.error(mResponse.code())

    }
}
