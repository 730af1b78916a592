/*
 * Reports an exception from the transfer request as the generic request-failed string, after
 * printing the stack trace, through the callback's fail method.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal class TransferAmountFailure(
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
