/*
 * Hides the progress bar and turns a recharge report response into a callback. A true success
 * field sends the raw JSON to success, a false one sends its message to fail, and a failed status
 * or empty body sends the HTTP code to error.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

fun showRechargeReportResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    val ob = response.body()
    if (response.isSuccessful && ob != null) {
        if (ob["success"].asBoolean) {
            callBackResponse.success(
                "strresponse",
                ob.toString(),
                response.code()
            )
        } else {
            callBackResponse.fail(ob["message"].asString)
        }
    } else callBackResponse.error(response.code())
}
