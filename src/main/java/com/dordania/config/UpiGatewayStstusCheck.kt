/*
 * Checks a UPI gateway transaction's status by sending the token, mode, id, txn and date through
 * the Retrofit `GetData` service and waiting for the reply. On the main thread it hides the
 * progress bar, then hands the response to `upiGatewayStstusCheckSuccess`. If anything throws, it
 * hides the bar and reports through `upiGatewayStstusCheckFailure`.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun upiGatewayStstusCheck(token:String,mode:String,
                                           id: String,
                                           txn: String,
                                           date: String, progressBar: CustomProgressBar,
                                           callBackResponse: MCallBackResponse, context: Context) {
    try {
        val retrofit = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)

        val call = retrofit.upiGatewayStstusCheck(token,mode,id,txn,date)
        // This is a synchronous call, so the caller must already be on a background dispatcher.
        val response = call.execute()
        withContext(Dispatchers.Main) {
            // The success handler gets no progressBar, so it is hidden here first.
            progressBar.hideProgress()
            upiGatewayStstusCheckSuccess(response, callBackResponse)
        }
    } catch (e: Exception) {
        // Neither failure handler takes a progress bar, so this is the only place it is hidden
        // when an exception occurs.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            upiGatewayStstusCheckFailure(e, callBackResponse, context)
        }
    }
}
