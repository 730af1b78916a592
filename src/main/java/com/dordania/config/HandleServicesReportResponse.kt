/*
 * Routes a services-report response to one of three callback paths: success with the raw JSON text
 * and HTTP code, fail with the server's message, or error with the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun handleServicesReportResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val strresponse = response.body()
        if (strresponse!!["success"].asBoolean) {
            callBackResponse.success("strresponse", strresponse.toString(), response.code())
        } else {
            // An HTTP 2xx reply whose "success" flag is false still goes to fail, not error,
            // carrying the server-supplied message.
            val message = strresponse["message"].asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
