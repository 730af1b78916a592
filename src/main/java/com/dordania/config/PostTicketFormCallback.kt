/*
 * Sorts an already executed Retrofit reply into success, fail or error using the same rules as the
 * form senders. It makes no request and switches no threads, so the callbacks run on the caller's
 * thread.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

suspend fun postTicketFormCallback(
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    if (response.isSuccessful && response.body() != null) {
        val jsonResponse = response.body() as JsonObject
        val status = jsonResponse.get("success").asBoolean
        if (status) {
            val strResponse = jsonResponse.toString()
            val responseCode = response.code()
            callBackResponse.success("strresponse", strResponse, responseCode)
        } else {
            // Nothing here catches exceptions, so a missing field throws to the caller.
            val strMsg = jsonResponse.get("message").asString
            callBackResponse.fail(strMsg)
        }
    } else {
        val responseCode = response.code()
        callBackResponse.error(responseCode)
    }
}
