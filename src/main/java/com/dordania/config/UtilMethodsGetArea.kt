/*
 * Fetches the area list with a synchronous Retrofit call on the caller's dispatcher. It then moves
 * to the main thread to pass the response to getAreaSuccess, or any thrown exception to
 * getAreaFailure.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.getAreaRequest(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        // execute() blocks this coroutine's thread until the reply arrives or the call throws.
        val response = (RetrofitFactory.getRetrofitInstance2()).create(GetData::class.java)
            .getArea().execute()
        withContext(Dispatchers.Main) {
            getAreaSuccess(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main)
        {
            getAreaFailure(e, callBackResponse, this@getAreaRequest)
        }
    }
}
