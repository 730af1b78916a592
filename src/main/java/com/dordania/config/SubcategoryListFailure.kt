/*
 * Turns any exception from the subcategory list request into the app's generic request-failed
 * text, logging its stack trace before passing that text to fail.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.interface_.MCallBackResponse

internal class SubcategoryListFailure(
    private val e: Exception,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    operator fun invoke() {

        e.printStackTrace()
        val responseString = context.resources.getString(R.string.request_failed)
        callBackResponse.fail(responseString)

    }

}
