/*
 * Hides the progress bar, then routes the response. An HTTP error or a null body goes to
 * error(code). A body whose success field is true goes to success as full JSON text. Any other
 * body sends its message field to fail.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun userDetailsResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {

    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val commonResponse = response.body()

        // A missing "success" key makes this line throw, and when it is called from userDetails,
        // that exception lands in its catch.
        if (commonResponse!!["success"].asBoolean) {
            callBackResponse.success("strresponse", commonResponse.toString(), response.code())
        } else {
            val message = commonResponse["message"].asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
