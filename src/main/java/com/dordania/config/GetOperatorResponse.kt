/*
 * Hides the progress bar and maps a finished JSON reply to one callback call. A true "success"
 * flag passes the whole body as text, a false one passes "message", and a failed or empty reply
 * passes the HTTP code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

private fun getOperatorResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body() as JsonObject
        // If the key is absent this throws, and nothing here catches it, so the exception reaches
        // the caller.
        val status = jsonObject["success"].asBoolean
        if (status) {
            val strresponse = jsonObject.toString()
            callBackResponse.success("strresponse", strresponse, response.code())
        } else {
            val strresponse = jsonObject["message"].asString
            callBackResponse.fail(strresponse)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
