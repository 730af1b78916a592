/*
 * Turns a status-check response into one callback. An HTTP success with a body whose `success` is
 * true sends the whole JSON text to `success`. If `success` is false, the body's `message` goes to
 * `fail`. Anything else sends the HTTP code to `error`.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

internal suspend fun upiGatewayStstusCheckSuccess(response:Response<JsonObject>,
                                                   callBackResponse: MCallBackResponse){
    if (response.isSuccessful && response.body() != null) {
        val `object` = response.body()
        if (`object`!!["success"].asBoolean) {
            val strresponse = `object`.toString()
            callBackResponse.success("strresponse", strresponse, response.code())
        } else {
            val strmessage = `object`["message"].asString
            callBackResponse.fail(strmessage)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
