/*
 * Logs the exception's stack trace and sends the localized request-failed text to the callback's
 * fail.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

private fun getOperatorError(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(
        context.resources.getString(R.string.request_failed)
    )
}
