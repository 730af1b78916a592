/*
 * Turns a finished Retrofit response into one callback on the main thread: success with the body
 * as JSON text, fail with the server's message, or error with the HTTP status code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

// Main-thread handling of the UPI gateway order response
fun UtilMethods.createOrderUpiResponse(
    progressBar: CustomProgressBar,
    response:Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    // The HTTP status and the body's "success" flag are checked separately, so a 200 reply can
    // still end in fail().
    if (response.isSuccessful && response.body() != null) {
        val jsonObject=response!!.body()!!
        if (jsonObject["success"].asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            val err: String = jsonObject["message"].asString
            callBackResponse.fail(err)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
