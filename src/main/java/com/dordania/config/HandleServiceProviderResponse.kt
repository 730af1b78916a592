/*
 * Hides the progress bar, then reports an already-received reply. A 2xx reply with a body goes to
 * success as JSON text; anything else goes to error with its status code, and no "success" field
 * is checked.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun handleServiceProviderResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    val data = response.body()
    if (response.isSuccessful && data != null) {
        callBackResponse.success("strresponse", data.toString(), response.code())
    } else {
        callBackResponse.error(response.code())
    }
}
