package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

// Main-thread handling of a failed UPI gateway order request
fun UtilMethods.createOrderUpiFailure(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    e.printStackTrace()
    // Every exception maps to the same request_failed text. The cause only reaches the log.
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
