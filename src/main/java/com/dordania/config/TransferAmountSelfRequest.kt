/*
 * Sends the token and amount to the transferAmountSelf endpoint, then routes the reply or any
 * thrown exception to the matching handler on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TransferAmountSelfRequest(
    private val token: String,
    private val amount: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            val retroInterface =
                RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            val responseCall = retroInterface.transferAmountSelf(token,amount)
            // Blocks the calling thread until a reply arrives, so invoke must run off the main
            // thread; network failures throw here.
            val response = responseCall.execute()
            withContext(Dispatchers.Main) {
                TransferAmountSelfSuccess(progressBar, response, callBackResponse).invoke()
            }
        } catch (e: Exception) {
            // Exceptions raised by the success handler, for example a missing success or message
            // field, are caught here too.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                TransferAmountSelfFailure(e, callBackResponse, context).invoke()
            }
        }
    }

}
