/*
 * Handles a thrown status-check request by printing the stack trace and sending the localized
 * `request_failed` text to `fail`, not the exception's own message.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal suspend fun upiGatewayStstusCheckFailure(e:Exception,
                                                   callBackResponse: MCallBackResponse,
                                                   context: Context
){
    e.printStackTrace()
    val msg=context.resources.getString(R.string.request_failed)
    callBackResponse.fail(msg)
}
