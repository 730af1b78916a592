/*
 * Hides the progress bar, then reports a transfer reply through exactly one of success, fail or
 * error, chosen by HTTP status and the body's success flag.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

internal class TransferAmountSuccess(
    private val progressBar: CustomProgressBar,
    private val response: Response<JsonObject>,
    private val callBackResponse: MCallBackResponse
) {

    operator fun invoke() {

        progressBar.hideProgress()
        // A non-2xx status such as 500, or a missing body, skips JSON handling and only reports
        // the code.
        if (response.isSuccessful && response.body() != null) {
            val jsonResponse = response.body() as JsonObject
            // The body's success flag separates accepted transfers from refusals; a refusal
            // forwards the message field's text to fail.
            if (jsonResponse["success"].asBoolean) {
                callBackResponse.success("strresponse", jsonResponse.toString(), response.code())
            } else {
                val responseString = jsonResponse["message"].asString
                callBackResponse.fail(responseString)
            }
        } else {
            callBackResponse.error(response.code())
        }

    }

}
