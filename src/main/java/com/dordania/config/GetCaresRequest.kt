/*
 * Fetches cares for one area id through the shared Retrofit client, then passes the reply to
 * handleCaresResponse on the main thread. Any exception hides the progress bar and goes to
 * reportCaresFailure.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getCaresRequest(
    areaid: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks this thread until the reply or an I/O error arrives.
        val response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            .getCares(areaid)
            .execute()

        withContext(Dispatchers.Main) {
            handleCaresResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            reportCaresFailure(e, callBackResponse, context)
        }
    }
}
