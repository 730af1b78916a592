/*
 * Sends a reply to a support ticket over Retrofit and reports the outcome through an
 * MCallBackResponse. The network call blocks the calling coroutine's thread. The work then moves
 * to the main dispatcher, which hides the progress bar and routes the JSON result to success, fail
 * or error. The raw Response is also stored in the caller's ObjectRef holder, so the caller can
 * read it afterwards.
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
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Posts a reply to a ticket, as a multipart upload when a file path is given.
 */
suspend fun addTicketReply(
    path: String,
    response: Ref.ObjectRef<Response<JsonObject>>,
    token: String,
    ticketid: String,
    msg: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // An empty path selects the plain call with token, ticket id and message. Any other string
        // is treated as a file path and sent as a multipart upload.
        if (path == "") {
            response.element = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).addTicketReply(
                token, ticketid, msg
            ).execute()
        } else {
            val file = File(path)
            val fbody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            // The file goes in the "userfile" part under its own name. It sits next to "ticket_id"
            // and "message" parts built from the same arguments as the plain call.
            val filename = MultipartBody.Part.createFormData("userfile", file.name, fbody)
            val ticket_id = MultipartBody.Part.createFormData("ticket_id", ticketid)
            val description = MultipartBody.Part.createFormData("message", msg)

            response.element = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java).addTicketReplyWI(
                token, ticket_id, description, filename
            ).execute()
        }
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.element.isSuccessful && response.element.body() != null) {
                val jsonObject: JsonObject =
                    response.element.body() as JsonObject
                // If the body has no "success" key, this line throws. The exception lands in the
                // catch below, which reports the generic request_failed string.
                val isSuccess: Boolean = jsonObject.get("success").asBoolean
                if (isSuccess) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.element.code()
                    )
                } else {
                    val message: String = jsonObject.get("message").asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.element.code())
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
