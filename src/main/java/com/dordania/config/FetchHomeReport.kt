/*
 * Fetches the home report for a token and from/to dates; showHomeReportResult handles the Response
 * on the main thread, and showHomeReportError handles any exception.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchHomeReport(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    try {
        val getData = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
        // The token and both dates go to getHomeReport unchanged and in this order; execute()
        // blocks until the reply or a failure arrives.
        val response = getData.getHomeReport(token, fromdt, todt).execute()

        withContext(Dispatchers.Main) {
            showHomeReportResult(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            showHomeReportError(e, callBackResponse, context)
        }
    }
}
