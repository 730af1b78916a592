/*
 * Fetches the category path from the server, then switches to the main thread to hide the progress
 * bar and report one outcome to the callback: success with the body's JSON text, fail with a
 * message, or error with the HTTP status code.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getPathCategory(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
            .getPathCategory()
            .execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()

            val data = response.body()
            // A 2xx reply with an empty body still counts as an error; for example, a 200 with no
            // body calls error(200).
            if (response.isSuccessful && data != null) {
                if (data.get("success").asBoolean) {
                    callBackResponse.success("strresponse", data.toString(), response.code())
                } else {
                    callBackResponse.fail(data["message"].asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Any exception ends here and reports the localized request-failed text.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
