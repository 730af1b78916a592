/*
 * Logs a ticket-reply exception and reports a fixed localized string from R.string.request_failed
 * instead of the exception's message.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

suspend fun addTicketReplyFailure(e: Exception, callBackResponse: MCallBackResponse,context: Context) {
    e.printStackTrace()
    val errorMessage = context.resources.getString(R.string.request_failed)
    callBackResponse.fail("$errorMessage")
}
