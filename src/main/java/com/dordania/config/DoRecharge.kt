/*
 * Sends one recharge request through the shared Retrofit client and passes the outcome to the
 * caller's callback on the main thread. The blocking call runs on the caller's dispatcher. The
 * reply then leads to success with the whole JSON body as text, fail with the server's message, or
 * error with the HTTP status. Any exception becomes fail with the localized request-failed text.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doRecharge(
    token: String,
    operator: String,
    number: String,
    amount: String,
    fetchid: String,
    tpin: String,
    f_one: String,
    f_two: String,
    f_three: String,
    f_four: String,
    f_five: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val apiInterface = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val functionCall = apiInterface.doRecharge(token,operator,number,amount,fetchid,tpin,f_one,f_two,f_three,f_four,f_five)
        // execute() blocks until the reply arrives, so the caller's coroutine context decides
        // which thread waits.
        val response = functionCall.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val jsonObject = response.body()
            if (response.isSuccessful && jsonObject != null) {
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
