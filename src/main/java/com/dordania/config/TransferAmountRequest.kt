/*
 * Sends the token, number and amount to the transferAmount endpoint, then passes the reply or any
 * thrown exception to the matching handler on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TransferAmountRequest(
    private val token: String,
    private val number: String,
    private val amount: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            val retroInterface =
                RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            val responseCall = retroInterface.transferAmount(token,number,amount)
            // Synchronous call that blocks until the server answers, so invoke needs a background
            // dispatcher; connection and I/O errors are thrown from here.
            val response = responseCall.execute()
            withContext(Dispatchers.Main) {
                TransferAmountSuccess(progressBar, response, callBackResponse).invoke()
            }
        } catch (e: Exception) {
            // Also reached when the success handler throws on a body without the expected fields,
            // so the failure handler then runs after it.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                TransferAmountFailure(e, callBackResponse, context).invoke()
            }
        }
    }

}
