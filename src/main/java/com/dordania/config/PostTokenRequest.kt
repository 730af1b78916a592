/*
 * Posts token data through a blocking Retrofit call and routes the result to the token handlers on
 * the main thread, hiding the progress bar on either path.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postTokenRequest(
    token: String,
    data: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val callGetResponse = getData.postToken(token, data)
        val response = callGetResponse.execute()
        withContext(Dispatchers.Main) {
            handlePostTokenResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // The failure handler never hides the bar, so it is hidden here, before the switch to
        // Main.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            handlePostTokenFailure(e, callBackResponse, context)
        }
    }
}
