/*
 * After hiding the progress bar, maps a grocery report Response to one callback: success with the
 * whole JSON as text, fail with the body's message, or error with the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun showGroceryReportResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val obj: JsonObject = response.body()!!
        if (obj["success"].asBoolean) {
            val strresponse = obj.toString()
            callBackResponse.success("strresponse", strresponse, response.code())
        } else {
            // For a 200 reply of {"success":false,"message":"No data"}, the callback gets fail("No
            // data").
            val strresponse = obj["message"].asString
            callBackResponse.fail(strresponse)
        }
    } else {
        // Reached for any non-2xx status, or for a 2xx status whose body is null.
        callBackResponse.error(response.code())
    }
}
