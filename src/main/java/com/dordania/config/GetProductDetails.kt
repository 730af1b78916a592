/*
 * Loads one product's details by id and reports the reply through the same three callback paths as
 * the other fetch helpers: success, fail or error.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getProductDetails(
    id: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks until the reply arrives, so callers should run this on a background
        // dispatcher.
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
            .getProductDetails(id)
            .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val data = response.body()
            if (response.isSuccessful && data != null) {
                if (data.get("success").asBoolean) {
                    callBackResponse.success("strresponse", data.toString(), response.code())
                } else {
                    // A 2xx reply whose "success" flag is false, for example
                    // {"success":false,"message":"Not found"}, passes the server's message text to
                    // fail.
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
            // The main-thread block sits inside the try, so exceptions from it also reach this
            // path.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
