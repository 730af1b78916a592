/*
 * Logs the exception and hands the callback the app's generic request-failed string.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

suspend fun doRechargeFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
