/*
 * Turns a grocery category response that has already arrived into a callback on the calling
 * thread: a successful reply with a body yields its JSON text and status code, and anything else
 * yields error with the code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun groceryCategoryResult(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse){
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()
        callBackResponse.success("strresponse",body.toString(),response.code())
    }else{
        callBackResponse.error(response.code())
    }
}
