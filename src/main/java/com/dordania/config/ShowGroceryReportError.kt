/*
 * Logs the stack trace and reports a failed grocery report request through fail() with the fixed
 * request_failed string, not the exception's message.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun showGroceryReportError(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    e.printStackTrace()
    val error = context.resources.getString(R.string.request_failed)
    callBackResponse.fail(error)
}
