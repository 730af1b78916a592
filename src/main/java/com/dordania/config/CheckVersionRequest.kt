/*
 * Asks the server about the given version string by running the blocking Retrofit call on an IO
 * coroutine, then switches to the main thread to hide the progress bar and report through one
 * MCallBackResponse method: success, fail or error.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.utility.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UtilMethods.checkVersion(
    version:String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // execute() blocks, so it runs on Dispatchers.IO; a thrown network or parsing
            // exception goes to the catch below.
            val response=RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).checkVersion(version).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                // Only a 2xx status with a parsed body reaches the JSON check; any other status,
                // such as 500, goes to error() with that code.
                if (response.isSuccessful && response.body() != null) {
                    val jsonObject=response!!.body()!!
                    // A missing "success" key makes this access throw, which ends in the generic
                    // request_failed message.
                    if (jsonObject["success"].asBoolean) {
                        // The whole body goes back as a JSON string for the caller to parse.
                        callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                    } else {
                        val err: String = jsonObject["message"].asString
                        callBackResponse.fail(err)
                    }
                } else {
                    Util().showLog(response.code().toString())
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
