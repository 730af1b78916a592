/*
 * Hides the progress bar and passes a Retrofit JsonObject reply on: a 2xx reply with a body goes
 * to success with its JSON text and status code, and anything else goes to error with the code.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

private suspend fun getCaresResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    // Unlike the handlers above, this does not check the body's "success" flag.
    if (response.isSuccessful && response.body() != null) callBackResponse.success(
        "strresponse",
        response.body().toString(),
        response.code()
    )
    else {
        callBackResponse.error(response.code())
    }
}
