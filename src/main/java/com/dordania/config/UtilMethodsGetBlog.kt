/*
 * Loads blog content with no parameters, following the bank-details flow: a blocking fetch, then
 * on Main one of success, fail or error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.getBlogRequest(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        val response = (RetrofitFactory.getRetrofitInstance2()).create(GetData::class.java)
            .getBlog().execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Both checks are needed: a 2xx reply with a null body skips the cast below and goes
            // to error instead.
            if (response.isSuccessful && response.body() != null) {
                val `object` = response.body() as JsonObject
                val success = `object`["success"].asBoolean
                if (success) {
                    // The callback receives the whole JSON object serialized back to text, tagged
                    // "strresponse", plus the status code, such as 200.
                    callBackResponse.success("strresponse", `object`.toString(), response.code())
                } else {
                    val message = `object`["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // A network failure or a missing field ends here, with the progress bar hidden.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(resources.getString(R.string.request_failed))
        }
    }
}
