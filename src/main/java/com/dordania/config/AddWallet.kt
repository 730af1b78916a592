/*
 * Credits a wallet through the addWallet endpoint, passing the mode, the transaction ids and the
 * selected gateway as given. It uses the same flow as the other request helpers here. A blocking
 * execute runs first. Then a switch to the main dispatcher hides the progress bar and hands the
 * result to the callback.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add wallet API call; the result is reported through the callback.
 */
suspend fun addWallet(
    token: String,
    sMode: String,
    transid: String,
    apTransactionID: String,
    pg_selected: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).addWallet(
            token,
            sMode,
            transid,
            apTransactionID,
            pg_selected
        ).execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Only a 2xx response with a body is parsed. Anything else goes to error with the HTTP
            // code, so fail is left for server-side rejections and exceptions.
            if (response.isSuccessful && response.body() != null) {
                val jsonObject: JsonObject =
                    response.body() as JsonObject
                val isSuccess: Boolean = jsonObject.get("success").asBoolean
                if (isSuccess) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    val msg: String = jsonObject.get("message").asString
                    callBackResponse.fail(msg)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Network errors and malformed JSON both end here. Each is reported as fail with the
        // request_failed resource string.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
