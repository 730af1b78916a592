/*
 * Uploads a profile image that arrives as a base64 string. The string is decoded to a bitmap,
 * re-encoded as PNG into a fixed cache file, and sent as a multipart part through
 * GetData.ProfileImageUpdate. The blocking response is handed to profileImageUpdateResult on the
 * main thread, and any exception goes to profileImageUpdateFailure.
 */
package com.dordania.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

internal suspend fun profileImageUpdate(
    context: Context,
    imgstr: String,
    authToken: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        // Decode the base64 image, store it as PNG in the cache dir and upload that file
        val file: File = File(context.cacheDir, "profileimage")
        // createNewFile returns false if the file already exists, and the FileOutputStream below
        // truncates it, so each upload overwrites the previous image.
        file.createNewFile()
        val image: ByteArray = Base64.decode(imgstr, Base64.DEFAULT)
        // Bad base64 makes Base64.decode throw IllegalArgumentException, and undecodable bytes
        // make decodeByteArray return null, which the non-null Bitmap type turns into an
        // exception; both land in the catch.
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val bitmapdata: ByteArray = bos.toByteArray()
        val fos = FileOutputStream(file)
        fos.use {
            fos.write(bitmapdata)
            fos.flush()
        }
        val reqFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("image", file.name, reqFile)
        val api: GetData =
            RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)
        // execute() blocks the calling thread, so callers must be on a background dispatcher.
        val response: Response<JsonObject> = api.ProfileImageUpdate(authToken, body).execute()
        withContext(Dispatchers.Main) {
            profileImageUpdateResult(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // The failure handler does not hide the progress bar, so it is hidden here.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            profileImageUpdateFailure(e, callBackResponse, context)
        }
    }
}
