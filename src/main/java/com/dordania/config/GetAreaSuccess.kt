/*
 * Hides the progress bar, then forwards an area reply. A successful status with a body goes to
 * success as JSON text with the code. Anything else goes to error with its code, and no "success"
 * field is checked.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import retrofit2.Response

suspend fun getAreaSuccess(progressBar: CustomProgressBar,
                           response: Response<JsonObject>,
                           callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()

    if (response.isSuccessful && response.body()!=null) {
        val obj: JsonObject = response.body()!!
        callBackResponse.success("strresponse", obj.toString(),response.code())
    }
    else
        callBackResponse.error(response.code())
}
