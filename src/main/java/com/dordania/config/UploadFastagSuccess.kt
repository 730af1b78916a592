/*
 * Hides the progress bar, then dispatches the FASTag upload response to exactly one callback. A
 * 200 reply with `{"success":false,"message":"x"}` gives `fail("x")`.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

internal suspend fun uploadFastagSuccess(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse) {
    // The bar is hidden before branching, so the success, fail and error outcomes all clear it.
    progressBar.hideProgress()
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
        // This branch covers non-2xx replies and 2xx replies with no body; a 500 reply gives
        // `error(500)`.
        callBackResponse.error(response.code())
    }
}
