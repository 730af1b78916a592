/*
 * Sends a grocery order through the GetData Retrofit service, then hides the progress bar and
 * reports the outcome to MCallBackResponse on the main thread. The request uses the blocking
 * execute(), so it holds whatever thread the caller's dispatcher runs on. Results split three
 * ways: success() when the body's success flag is true, fail() with the server's message when it
 * is false, and error() with the HTTP status when the call is unsuccessful or has no body.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun orderGroceryCall(token:String,
                                    areaId:String,
                                    menus:String,
                                    price:String,
                                    message:String,
                                    address:String,
                                    name:String,
                                    mobile:String,
                                    type:String,
                                    tpin:String,
                                    mail:String,
                                    zip:String,
                                    progressBar: CustomProgressBar, callBackResponse: MCallBackResponse,context:Context) {

    try {
        val getdata = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val response = getdata.orderGrocery(token,areaId,menus,price,message,address,name,mobile,type,tpin,mail,zip).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonResponse = response.body() as JsonObject
                // A body with no success field, or a body that is not a JsonObject, throws here
                // and ends in the catch branch with the generic failure text.
                if (jsonResponse.get("success").asBoolean) {
                    callBackResponse.success("strresponse",jsonResponse.toString(),response.code())
                } else {
                    callBackResponse.fail(jsonResponse.get("message").asString)
                }
            }else{
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
