/*
 * Logs a ticket-report exception and reports the localized request_failed string to the callback.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

suspend fun ticketReportFailure(e: Exception, callBackResponse: MCallBackResponse,context: Context) {
    e.printStackTrace()
    val errorMessage = context.resources.getString(R.string.request_failed)
    callBackResponse.fail("$errorMessage")
}
