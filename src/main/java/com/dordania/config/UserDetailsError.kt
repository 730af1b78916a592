/*
 * Prints the exception's stack trace and reports the localized request_failed string through
 * callBackResponse.fail.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun userDetailsError(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    val message = context.resources.getString(R.string.request_failed)
    callBackResponse.fail(message)
}
