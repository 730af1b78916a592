/*
 * Prints the stack trace, then passes the localized request-failed string to the callback's fail
 * method.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun handlePostTokenFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
