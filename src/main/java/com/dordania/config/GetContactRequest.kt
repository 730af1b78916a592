/*
 * Fetches contact data through the shared Retrofit client, then passes the reply to
 * handleContactResponse on the main thread. Any exception hides the progress bar and goes to
 * reportContactFailure.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getContactRequest(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks this thread until the reply or an I/O error arrives.
        val response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            .getContact()
            .execute()

        withContext(Dispatchers.Main) {
            handleContactResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            reportContactFailure(e, callBackResponse, context)
        }
    }
}
