/*
 * Asks the server for a bill by biller and number. The amount and the five extra fields are
 * forwarded unchanged, in the order received. The call runs synchronously on the current
 * coroutine. After it, the main dispatcher hides the progress bar and passes the parsed JSON to
 * the callback.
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
 * Bill fetch API call for the given biller and number.
 */
suspend fun billFetch(
    token: String,
    biller: String,
    number: String,
    amount: String,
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
        val response = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).billFetch(
            token,
            biller,
            number,
            amount,
            f_one,
            f_two,
            f_three,
            f_four,
            f_five
        ).execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject: JsonObject =
                    response.body() as JsonObject
                val isSuccess: Boolean = jsonObject.get("success").asBoolean
                if (isSuccess) {
                    // On success the whole JSON body is passed as a string under the "strresponse"
                    // tag, together with the HTTP code. Parsing the bill details is left to the
                    // caller.
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    // A false success flag is expected to come with a "message" string. That
                    // string becomes the fail text given to the caller.
                    val msg: String = jsonObject.get("message").asString
                    callBackResponse.fail(msg)
                }
            } else {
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
