/*
 * Hides the progress bar and routes a Retrofit JSON response to the callback by HTTP status and
 * the body's success flag.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun imageUpdateSuccess(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseObj: JsonObject = response.body()!!
        // A 2xx body whose success is false reports its message field through fail, not error.
        if (responseObj.get("success").asBoolean) {
            callBackResponse.success("strresponse", responseObj.toString(), response.code())
        } else {
            callBackResponse.fail(responseObj.get("message").asString)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
