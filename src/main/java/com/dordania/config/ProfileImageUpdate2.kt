/*
 * Sends strData with the auth token to GetData.ProfileImageUpdate2. The result goes to
 * profileImageUpdate2Result on the main thread, and any thrown exception goes to
 * profileImageUpdate2Failure after the progress bar is hidden.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun profileImageUpdate2(
    authToken: String,
    strData: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val api: GetData = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
        // execute() blocks, and non-2xx statuses return normally rather than throwing.
        val response: Response<JsonObject> = api.ProfileImageUpdate2(authToken, strData).execute()
        withContext(Dispatchers.Main) {
            profileImageUpdate2Result(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            profileImageUpdate2Failure(e, callBackResponse, context)
        }
    }
}
