/*
 * Loads the form fields for one biller and sends the outcome to the callback on the main thread,
 * hiding the progress bar first in each case.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getFields(biller:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        // execute() blocks the current thread, so the caller's dispatcher decides which thread
        // waits on the network.
        val response= RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getFields(biller).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // A 2xx reply with no body, such as 204, goes to error(204) rather than success.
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
            val strErrorMsg = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strErrorMsg)
        }
    }
}
