/*
 * Requests a product list filtered by type and catid. The JSON reply is handed to the callback on
 * the main thread once the progress bar is hidden.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getProducts(
    type: String,
    catid: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
            .getProducts(type, catid)
            .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val data = response.body()
            if (response.isSuccessful && data != null) {
                if (data.get("success").asBoolean) {
                    // The fixed "strresponse" tag goes with every success reply, along with the
                    // body as a string and the status code.
                    callBackResponse.success("strresponse", data.toString(), response.code())
                } else {
                    callBackResponse.fail(data["message"].asString)
                }
            } else {
                // Non-2xx replies skip the JSON checks; for example, a 500 calls error(500).
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Exceptions from the request or from reading the "success" and "message" fields are
            // reported as a generic failure.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
