/*
 * Logs an exception from the self-transfer request and reports it to fail as the generic
 * request-failed string, not as the exception's own message.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal class TransferAmountSelfFailure(
    private val e: Exception,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    operator fun invoke() {

        e.printStackTrace()
        val responseString = context.resources.getString(R.string.request_failed)
        callBackResponse.fail(responseString)

    }

}
