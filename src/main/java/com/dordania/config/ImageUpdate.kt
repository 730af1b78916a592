/*
 * Uploads a local file as a multipart "image" part to the profile image endpoint and reports the
 * outcome through the callback on the main thread. The network call blocks and runs on whatever
 * dispatcher the caller uses. Only the progress hiding and the callbacks move to Main. The raw
 * response is also stored in the caller's reference.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

suspend fun imageUpdate(path:String, response: Ref.ObjectRef<Response<JsonObject>>, token:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context){
    try {
        val file = File(path)
        // The whole file is sent as the request body, so a missing or unreadable path surfaces as
        // an exception in the catch below.
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("image", file.name, body)
        val apiToCall: GetData = RetrofitFactory.getRetrofitInstance2().create(
            GetData::class.java)
        // Stored in the shared reference so the caller can inspect the response after this
        // function returns.
        response.element = apiToCall.ProfileImageUpdate(token,part).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val result = response.element
            if (result.isSuccessful && result.body() != null) {
                val resJson = result.body() as JsonObject
                if (resJson["success"].asBoolean) callBackResponse.success("strresponse", resJson.toString(), result.code())
                else{
                    val errMsg = resJson["message"].asString
                    callBackResponse.fail(errMsg)
                }
            }else callBackResponse.error(result.code())
        }
    }
    catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            val strerror = context.resources.getString(R.string.request_failed)
            callBackResponse.fail(strerror)
        }
    }

}
