/*
 * Submits a fund request carrying an amount, a date, a mode and a reference number. When path1 is
 * non-empty, the request is a multipart upload that includes the receipt file, and otherwise it is
 * a plain call with the same values. Both branches make a blocking execute call on a fresh GetData
 * client and store the reply in one shared response variable. A main-thread block then reads that
 * reply the same way as the fund report does. The "success" flag decides between success and fail
 * with the server message, a failed status or empty body goes to error, and any exception sends
 * the request-failed text to fail.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

suspend fun fundRequest(path1:String,amount:String,date:String,mode:String,refno:String,token:String,progressBar: CustomProgressBar, callBackResponse: MCallBackResponse,
                        context: Context) {

    try {

        // Starts as null, but each branch assigns it before the main-thread block reads it.
        var response: Response<JsonObject>? = null

        // With a receipt path the request is sent as multipart including the file
        if(path1!="")
        {
            val f=File(path1)
            val requestBody=RequestBody.create("multipart/form-data".toMediaTypeOrNull(), f)
            // The file is sent under the field "receipt" with only its base name, so
            // "/sdcard/r.jpg" is sent as "r.jpg".
            val fileParts=MultipartBody.Part.createFormData("receipt",f.name,requestBody)
            var amount1= MultipartBody.Part.createFormData("amount",amount)
            var date1= MultipartBody.Part.createFormData("request_date",date)
            // The mode value is sent under the form field "from_remarks".
            var mode1= MultipartBody.Part.createFormData("from_remarks",mode)
            var refno1= MultipartBody.Part.createFormData("ref_no",refno)
            val retrofit = RetrofitFactory.getRetrofitInstance2()
            var api=retrofit.create(GetData::class.java)
            response= api.fundRequest1(token,amount1,date1,mode1,refno1,fileParts).execute()
        }
        else {
            val retrofit = RetrofitFactory.getRetrofitInstance2()
            var api = retrofit.create(GetData::class.java)
            response = api.fundRequest(token, amount, date, mode, refno).execute()
        }

            withContext(Dispatchers.Main) {
                progressBar.hideProgress()

                if (response!!.isSuccessful && response!!.body()!=null) {
                    val obj: JsonObject = response!!.body()!!

                    // A reply without "success" makes this throw, which ends in the catch below.
                    val isSuccess=obj.get("success").asBoolean
                    if(isSuccess)
                        callBackResponse.success("strresponse", obj.toString(),response!!.code())
                    else
                    {
                        val msg=obj.get("message").asString
                        callBackResponse.fail(msg)
                    }

                }
                else
                    callBackResponse.error(response!!.code())
            }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
