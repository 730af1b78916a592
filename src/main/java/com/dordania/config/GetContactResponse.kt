/*
 * Hides the progress bar, then sends a contact reply down one callback path. A true success flag
 * gives success with the body's JSON text, a false flag gives fail with the server's message, and
 * other replies give error with the HTTP status.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

internal fun handleContactResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body()
        if (jsonObject!!["success"].asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            callBackResponse.fail(jsonObject["message"].asString)
        }
    } else {
        // Reached for non-2xx codes and empty bodies, so a 200 with no body gives error(200).
        callBackResponse.error(response.code())
    }
}
