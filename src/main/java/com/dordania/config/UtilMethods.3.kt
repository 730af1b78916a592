package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Each request reports exactly one outcome through callBackResponse: success, fail with a message,
 * or error with the HTTP code.
 */
class UtilMethods {

    suspend fun resetPin(
        token: String,
        newpin: String,
        oldpin: String,
        progressBar: CustomProgressBar,
        callBackResponse: MCallBackResponse,
        context: Context
    ) {
        try {
            // execute() is synchronous and blocks the calling thread until the response or an
            // exception arrives.
            val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2
                .create(GetData::class.java)
                .resetPin(token, newpin, oldpin)
                .execute()
            // The progress bar and callbacks run on the main thread.
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                val strResponse = response.body()
                if (response.isSuccessful && strResponse != null) {
                    // A missing or non-boolean "success" field throws here, so the catch block
                    // reports it as request_failed.
                    if (strResponse.get("success").asBoolean) {
                        callBackResponse.success(
                            "strresponse",
                            strResponse.toString(),
                            response.code()
                        )
                    } else {
                        callBackResponse.fail(strResponse.get("message").asString)
                    }
                } else {
                    // Non-2xx responses, or a 2xx response with an empty body, report only the
                    // status code.
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    suspend fun serviceSliderList(
        type: String,
        progressBar: CustomProgressBar,
        callBackResponse: MCallBackResponse
    ) {
        try {
            val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2
                .create(GetData::class.java)
                .serviceSliderList(type)
                .execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                val strResponse = response.body()
                // Any 2xx response with a body counts as success, and there is no "success" flag
                // check.
                if (response.isSuccessful && strResponse != null) {
                    callBackResponse.success(
                        "strresponse",
                        strResponse.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                // Falls back to "Unknown Error" when the exception has no message.
                callBackResponse.fail(e.message ?: "Unknown Error")
            }
        }
    }

    private fun handleSingleTicketResponse(
        progressBar: CustomProgressBar,
        response: Response<JsonObject>,
        callBackResponse: MCallBackResponse
    ) {
        // The caller must be on the main thread, since this hides the progress bar and fires
        // callbacks directly.
        progressBar.hideProgress()
        val strResponse = response.body()
        if (response.isSuccessful && strResponse != null) {
            if (strResponse.get("success").asBoolean) {
                callBackResponse.success("strresponse", strResponse.toString(), response.code())
            } else {
                callBackResponse.fail(strResponse.get("message").asString)
            }
        } else {
            callBackResponse.error(response.code())
        }
    }

    private fun handleSingleTicketError(
        e: Exception,
        callBackResponse: MCallBackResponse,
        context: Context
    ) {
        e.printStackTrace()
        callBackResponse.fail(context.resources.getString(R.string.request_failed))
    }

}
