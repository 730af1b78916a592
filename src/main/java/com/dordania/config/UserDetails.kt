/*
 * Fetches dashboard data for the token with a blocking execute() call and passes the response to
 * userDetailsResponse on the main thread. Any exception, including one raised inside that handler,
 * hides the progress bar and goes to userDetailsError.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun userDetails(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {

        val response: Response<JsonObject> = RetrofitFactory.retrofitInstance2.create(GetData::class.java).dashBoardData(token).execute()

        withContext(Dispatchers.Main) {
            userDetailsResponse(progressBar, response, callBackResponse)
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            userDetailsError(e, callBackResponse, context)
        }
    }
}
