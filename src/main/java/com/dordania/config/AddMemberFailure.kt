/*
 * Logs an add-member exception and passes its message, or the text "null" when it has none, to the
 * callback's fail.
 */
package com.dordania.config

import com.dordania.interface_.MCallBackResponse

suspend fun addMemberFailure(e: Exception, callBackResponse: MCallBackResponse) {
    e.printStackTrace()
    val errorMessage = e.message
    callBackResponse.fail("$errorMessage")
}
