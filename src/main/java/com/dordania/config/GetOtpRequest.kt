/*
 * Requests an OTP for a number and type id, then reports the outcome on the main thread after
 * hiding the progress bar. A true "success" flag sends the whole body as JSON text to success, and
 * a false flag sends "message" to fail. An unsuccessful or empty reply sends its HTTP code to
 * error, and any exception ends in fail with the localized text.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun getOtpRequest(
    number: String,
    typeId: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {

    try {
        // This is a blocking call, so the coroutine should not be on the main thread.
        val response: Response<JsonObject> =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
                .getOTP(number, typeId).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                // A missing or non-boolean "success" field throws, and the outer catch reports it
                // as fail.
                val status = jsonObject["success"].asBoolean
                if (status) {
                    val strresponse: String = jsonObject.toString()
                    callBackResponse.success(
                        "strresponse", strresponse, response.code()
                    )
                } else {
                    val strresponse = jsonObject["message"].asString
                    callBackResponse.fail(strresponse)
                }
            } else {
                // For example, a 500 reply calls error(500) and its body is ignored.
                callBackResponse.error(response.code())
            }

        }
    } catch (e: Exception) {
        // This also covers exceptions thrown inside the main-thread block above, such as a missing
        // "message".
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
