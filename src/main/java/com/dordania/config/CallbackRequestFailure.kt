/*
 * Logs the exception's stack trace and reports the localized request_failed message through the
 * callback's fail path.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun callbackRequestFailure(e: Exception, callBackResponse: MCallBackResponse, context:Context) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
