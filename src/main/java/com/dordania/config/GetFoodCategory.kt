/*
 * Requests the food category list, which takes no parameters, and reports the result through the
 * callback on the main thread after hiding the progress bar.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getFoodCategory(progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        // Any exception from creating or executing the call jumps to the catch block, so no
        // response code reaches the callback.
        val response= RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getFoodCategory().execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
           if(response.isSuccessful && response.body() != null){
                callBackResponse.success("strresponse",response.body().toString(),response.code())
            }else{
                callBackResponse.error(response.code())
            }
        }
    }catch (e:Exception){
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // fail() gets the same localized request_failed text for every exception, never the
            // exception's own message.
            val strErrorMsg = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strErrorMsg)
        }
    }
}
