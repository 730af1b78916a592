/*
 * Prints the exception's stack trace and reports the generic request_failed string through fail.
 */
package com.dordania.config

import android.content.Context
import android.content.res.Resources
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal fun profileImageUpdateFailure(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    e.printStackTrace()
    val res: Resources = context.resources
    callBackResponse.fail(res.getString(R.string.request_failed))
}
