/*
 * Handles a thrown FASTag upload by printing the stack trace and passing the localized
 * `request_failed` string to `fail`.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal suspend fun uploadFastagFailure(e:Exception,
                                         callBackResponse: MCallBackResponse,
                                         context: Context
){
    e.printStackTrace()
    val msg=context.resources.getString(R.string.request_failed)
    callBackResponse.fail(msg)
}
