/*
 * Sends a profile update with the token, name, mail and address through the Retrofit `GetData`
 * service and waits for the reply on the calling coroutine. It passes the response and the
 * progress bar to `updateProfileSuccess` on the main thread. If anything throws, it hides the
 * progress bar and reports the failure through `updateProfileFailure`.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateProfile(token:String,name: String,
                                   mail: String,
                                   addr: String, progressBar: CustomProgressBar,
                                   callBackResponse: MCallBackResponse, context: Context) {
    try {
        val retrofit = RetrofitFactory.getRetrofitInstance2()
            .create(GetData::class.java)
        val call = retrofit.updateProfile(token,name,mail,addr)
        // `execute()` blocks until the reply arrives, so callers must run this coroutine off the
        // main thread.
        val response = call.execute()
        withContext(Dispatchers.Main) {
            updateProfileSuccess(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            updateProfileFailure(e, callBackResponse, context)
        }
    }
}
