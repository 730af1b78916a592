/*
 * Posts a registration with sponsor, name, mobile number, email and address, then reports to the
 * callback on the main thread after hiding the progress bar. If success is true, the callback gets
 * the JSON text and status code. If it is false, the callback gets the server message. A failed
 * status or empty body sends the code to error, and exceptions become a generic localized failure.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doRegister(
    sponsor: String,
    name: String,
    mobilenumber: String,
    email: String,
    address: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val apiInterface = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val functionCall = apiInterface.doRegister(sponsor, name, mobilenumber, email, address)
        val response = functionCall.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val jsonObject = response.body()
            if (response.isSuccessful && jsonObject != null) {
                // If the body lacks a success field, this read throws, and the catch below reports
                // the generic failure instead.
                val success = jsonObject["success"].asBoolean
                if (success) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                }else {
                    callBackResponse.fail(jsonObject["message"].asString)
                }
            } else callBackResponse.error(response.code())
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
