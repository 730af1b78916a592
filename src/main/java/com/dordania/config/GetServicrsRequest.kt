/*
 * Fetches services for an area with a blocking Retrofit call, then on the main thread hides the
 * progress bar and reports through the callback: success with the JSON body text and HTTP code,
 * error with the code when unsuccessful or empty, or fail with a localized message if anything
 * throws.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getServicrsRequest(
    areaid : String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() runs synchronously, blocking whatever dispatcher the caller runs this on.
        var response =
            RetrofitFactory.getRetrofitInstance2()
                .create(GetData::class.java)
                .getServicrs(areaid)
                .execute()


        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseObj: JsonObject = response.body()!!
                callBackResponse.success(
                    "strresponse",
                    responseObj.toString(),
                    response.code()
                )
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
