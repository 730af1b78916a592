/*
 * Fetches food items filtered by an area id and a category id, passed to the request in that
 * order, and delivers success, HTTP error or failure to the callback on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getFoodItems(areaid: String,catid: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        val response= RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).getFoodItems(areaid,catid).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if(response.isSuccessful && response.body() != null){
                // The body goes out as toString() text, so the callback must parse it again
                // instead of getting the object.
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
