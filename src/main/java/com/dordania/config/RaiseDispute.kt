/*
 * Sends a dispute request for the given id through the GetData service on the IO dispatcher. It
 * then passes the response, or any thrown exception, to handler functions on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun raiseDispute(
    token: String, id: String, message: String,
    progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context
) {
    withContext(Dispatchers.IO) {
        try {
            val getData = RetrofitFactory.retrofitInstance2.create(
                GetData::class.java
            )
            val callResponse =
                getData.raiseDispute(token, id, message)
            // execute() blocks until the server answers, which is why the call runs inside the IO
            // context and not on the caller's dispatcher.
            val response = callResponse.execute()

            withContext(Dispatchers.Main) {
                handleRaiseDisputeResponse(progressBar, response, callBackResponse)
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                handleRaiseDisputeFailure(e, callBackResponse, context)
            }
        }
    }
}
