/*
 * Reports any services-report failure to the callback as the same request_failed resource string,
 * after printing the stack trace.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

fun handleServicesReportFailure(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    e.printStackTrace()
    val errorMessage = context.resources.getString(R.string.request_failed)
    callBackResponse.fail(errorMessage)
}
