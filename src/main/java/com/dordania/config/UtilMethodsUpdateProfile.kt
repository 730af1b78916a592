/*
 * Splits the profile-update reply handling into a response path and an exception path, and both
 * report through the callback.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

/**
 * Hides the progress bar, then sends a true success flag to success, a false one to fail with the
 * message, and a failed or empty reply to error.
 */
suspend fun updateProfileSuccess(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body() as JsonObject
        if (jsonObject["success"].asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            callBackResponse.fail(jsonObject["message"].asString)
        }
    } else {
        callBackResponse.error(response.code())
    }
}

suspend fun updateProfileFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
