/*
 * Sends a member's password, name, mobile number, email, address, shop, code and id with the
 * token, and reports the outcome to the callback on the main thread. A successful reply with a
 * true success flag yields success with the raw JSON and status code. A false flag yields fail
 * with the server's message, and a non-2xx or empty reply yields error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UtilMethods.updateMember(
    token: String,
    pass: String,
    name: String,
    mobilenumber: String,
    email: String,
    address: String,
    shop: String,
    code: String,
    id: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // The blocking execute() runs on the caller's dispatcher, so the caller should not be on
        // the main thread.
        val response = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
            .updateMember(
                token,
                pass,
                name,
                mobilenumber,
                email,
                address,
                shop,
                code,
                id
            )
            .execute()
        // Results are delivered to the callback on the main thread
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body() as JsonObject
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.fail(jsonObject["message"].asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Also reached when the body lacks a success or message field, because reading the absent
        // field throws.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
