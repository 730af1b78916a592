/*
 * Submits a support ticket with a subject and message, either as a plain request or as a multipart
 * upload of the file at path, and reports the outcome through MCallBackResponse. The network call
 * blocks on the IO dispatcher, and the progress bar is hidden before the callback runs on the main
 * thread.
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

suspend fun raiseTicket(
    path: String, token: String,
    sub: String, msg: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse,
    context: Context
) {
    withContext(Dispatchers.IO) {
        try {
            val getData = RetrofitFactory.retrofitInstance2.create(
                GetData::class.java
            )
            // Declared lateinit because each branch assigns it through execute(), so it is set
            // before the main-thread block reads it.
            lateinit var response: Response<JsonObject>
            // An empty path means the ticket is sent without an attachment
            if (path == "") {
                val callResponse =
                    getData.raiseTicketWOA(token, sub, msg)
                response = callResponse.execute()
            } else {
                val imageFile = File(path)
                val requestFile =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile)
                // The file goes in a part named userfile and keeps its own file name.
                val file = MultipartBody.Part.createFormData(
                    "userfile",
                    imageFile.name,
                    requestFile
                )
                // Subject and message travel as separate text parts alongside the file part.
                val requestSubject = MultipartBody.Part.createFormData("subject", sub)
                val requestMessage = MultipartBody.Part.createFormData("message", msg)
                val callResponse =
                    getData.raiseTicketWA1(token, requestSubject, requestMessage, file)
                response = callResponse.execute()
            }

            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                // A 2xx response with a body is judged by its success field: true passes the raw
                // JSON to success under the key strresponse, and false passes the server's message
                // to fail. A missing body or a non-2xx status goes to error with the HTTP code.
                if (response.isSuccessful) {
                    val ob = response.body()
                    if (ob != null) {
                        if (ob["success"].asBoolean) {
                            callBackResponse.success(
                                "strresponse",
                                ob.toString(),
                                response.code()
                            )
                        } else {
                            callBackResponse.fail(ob["message"].asString)
                        }
                    } else callBackResponse.error(response.code())
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: java.lang.Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }
}
