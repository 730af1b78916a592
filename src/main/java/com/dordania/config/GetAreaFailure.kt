/*
 * Handles a failed area request by printing the exception's stack trace and passing the localized
 * request-failed text to fail.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

suspend fun getAreaFailure( e: Exception, callBackResponse: MCallBackResponse,
                            context: Context) {

    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
