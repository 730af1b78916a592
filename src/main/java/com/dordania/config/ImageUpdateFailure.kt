/*
 * Logs an exception's stack trace and passes the localized request-failed message to the
 * callback's fail.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun imageUpdateFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
