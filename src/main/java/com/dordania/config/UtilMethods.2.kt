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
 * Each call blocks in execute() on the caller's dispatcher, then switches to the main thread to
 * hide the progress bar and deliver the result.
 */
object UtilMethods {

    suspend fun getOperator(mode: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            // execute() is synchronous, so the caller must run this off the main thread.
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .getOperator(mode).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            // Also reached when handleJsonResponse throws inside the main-thread block, so a
            // malformed reply is reported as request_failed.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    suspend fun getOrderDetails(token: String, id: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .getOrderDetails(token, id).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    suspend fun getOrderReport(token: String, fromdt: String, todt: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        try {
            val getProductResponse = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                    .getOrderReport(token, fromdt, todt).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                handleJsonResponse(getProductResponse, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }

    // Reports the whole JSON on "success", the server's "message" otherwise, or the HTTP code on failure.
    private fun handleJsonResponse(response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
        val jsonObject = response.body()
        if (response.isSuccessful && jsonObject != null) {
            // A body without a "success" key makes get() return null and this line throw, which
            // ends in the caller's catch.
            if (jsonObject.get("success").asBoolean) {
                callBackResponse.success("strresponse", jsonObject.toString(), response.code())
            } else {
                // Likewise, a failed reply without "message" throws here.
                callBackResponse.fail(jsonObject["message"].asString)
            }
        } else {
            callBackResponse.error(response.code())
        }
    }

}
