/*
 * Maps a ticket-reply response to one callback after hiding the progress bar. Only a 2xx response
 * with a body reaches the "success" check. Every other case calls error with the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

suspend fun addTicketReplySuccess(progressBar: CustomProgressBar,response: Response<JsonObject>,callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()
    // Unlike addMemberSuccess, error bodies are never parsed here, so the callback receives only
    // the status code.
    if (response.isSuccessful) {
        if (response.body() != null) {
            var jsonObject = response.body()!!
            if (jsonObject.get("success").asBoolean){
                val result = jsonObject
                callBackResponse.success("strresponse", result.toString(),response.code())
            }else{
                val errors = jsonObject.get("message").asString
                callBackResponse.fail("$errors")
            }
        } else {
            // A 2xx response with an empty body is treated the same as an HTTP error.
            callBackResponse.error(response.code())
        }
    } else {
        callBackResponse.error(response.code())
    }
}
