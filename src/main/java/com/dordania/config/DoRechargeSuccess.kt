/*
 * Hides the loading view and passes a reply that has already arrived to the callback, choosing by
 * HTTP result and the body's success flag.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

suspend fun doRechargeSuccess(loadingView: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    loadingView.hideProgress()
    response.let {
        if (it.isSuccessful && it.body() != null) {
            val responseString = (it.body() as JsonObject)
            // There is no try here, so a missing success or message key throws to the caller.
            if (responseString["success"].asBoolean) {
                callBackResponse.success("strresponse", responseString.toString(), it.code())
            } else {
                callBackResponse.fail(responseString["message"].asString)
            }
        } else {
            callBackResponse.error(it.code())
        }
    }
}
