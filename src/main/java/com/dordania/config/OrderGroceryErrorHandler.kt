/*
 * Prints the stack trace of the given exception, then passes the localized request_failed string
 * to the callback's fail method.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

class OrderGroceryErrorHandler(
    private val e: Exception,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {
    operator fun invoke() {
        e.printStackTrace()
        callBackResponse.fail(context.resources.getString(R.string.request_failed))
    }
}
