/*
 * Fetches the commission list for a token and service type in the same way as the version check: a
 * blocking call on an IO coroutine, then a main-thread hand-off that hides the progress bar and
 * reports through the callback.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UtilMethods.commissionList(
    token:String,
    servicetype:String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // The token and servicetype are passed to commissionList2 as given, with no check for
            // empty values.
            val response=RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).commissionList2(token,servicetype).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                // A non-2xx status or an empty body goes to error() with only the status code.
                if (response.isSuccessful && response.body() != null) {
                    val jsonObject=response!!.body()!!
                    // When the server's "success" flag is false, its "message" text goes to
                    // fail(); a missing "message" key throws and is reported as request_failed.
                    if (jsonObject["success"].asBoolean) {
                        callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                    } else {
                        val err: String = jsonObject["message"].asString
                        callBackResponse.fail(err)
                    }
                } else {
                    callBackResponse.error(response.code())
                }
            }
        }
        catch (e:Exception){
            progressBar.hideProgress()
            withContext(Dispatchers.Main){
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }
}
