package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

class OrderGroceryResponseHandler(
    private val progressBar: CustomProgressBar,
    private val response: Response<JsonObject>,
    private val callBackResponse: MCallBackResponse
) {
    /**
     * Runs on the caller's thread, with no dispatcher switch before hiding the progress bar or
     * firing callbacks.
     */
    operator fun invoke() {
        progressBar.hideProgress()
        if (response.isSuccessful && response.body() != null) {
            val obj = response.body() as JsonObject
            // The flag is read but not acted on; the whole body is handed on either way
            obj["success"].asBoolean
            callBackResponse.success("strresponse", obj.toString(), response.code())
        } else {
            // Only the HTTP code is passed on here.
            callBackResponse.error(response.code())
        }
    }
}
