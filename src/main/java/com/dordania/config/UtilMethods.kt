package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UtilMethods {

    // Runs the request off the main thread and reports the outcome on the main thread.
    fun getCustInfo(token: String, no: String, op: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute() blocks until the reply arrives, which is why the call runs on the IO
                // dispatcher and not on Main.
                val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getCustInfo(token, no, op).execute()
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    // A non-2xx status or an empty body goes to error with the HTTP code. Only a
                    // 2xx reply with a body is parsed.
                    if (response.isSuccessful && response.body() != null) {
                        val it = response.body() as JsonObject

                        // A body without "success" throws here, and so does a failure without
                        // "message". The catch below reports either one as fail.
                        if (it["success"].asBoolean) {
                            // The whole JSON body is passed on as a string under the fixed key
                            // "strresponse", and callers parse it themselves.
                            callBackResponse.success("strresponse", it.toString(), response.code())
                        } else {
                            val message = it["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            } catch (ex: Exception) {
                progressBar.hideProgress()
                withContext(Dispatchers.Main) {
                    ex.printStackTrace()
                    // Any exception, whether from the network or from reading the JSON, reaches
                    // the caller as this one localized message.
                    val request_failed = context.resources.getString(R.string.request_failed)
                    callBackResponse.fail(request_failed)
                }
            }
        }
    }

    // Runs the request off the main thread and reports the outcome on the main thread.
    fun getDownlines(token: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getDownlines(token).execute()
                withContext(Dispatchers.Main) {
                    progressBar.hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        val it = response.body() as JsonObject

                        // Same rule as in getCustInfo: a missing "success" or "message" key ends
                        // in the catch block.
                        if (it["success"].asBoolean) {
                            callBackResponse.success("strresponse", it.toString(), response.code())
                        } else {
                            val message = it["message"].asString
                            callBackResponse.fail(message)
                        }
                    } else {
                        callBackResponse.error(response.code())
                    }
                }
            } catch (ex: Exception) {
                progressBar.hideProgress()
                withContext(Dispatchers.Main) {
                    ex.printStackTrace()
                    val request_failed = context.resources.getString(R.string.request_failed)
                    callBackResponse.fail(request_failed)
                }
            }
        }
    }
}
