/*
 * Sends vehicle details and up to two optional image files as a multipart request, then passes the
 * result to handlers on the main thread. Which of the four service methods is called depends on
 * which of path1 and path2 are non-empty, so the request carries both files, only the front file,
 * only the back file, or no file parts. The call blocks through execute(), so it runs on whatever
 * dispatcher the caller launched it on. Only the result handling moves to Dispatchers.Main. Any
 * exception raised while building or sending the request, or inside the success handler, reaches
 * the catch, which hides the progress bar and reports through uploadFastagFailure.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

suspend fun uploadFastag(
    path1: String,
    path2: String,
    chesis: String,
    vehical: String,
    name: String,
    mobile: String,
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {

    try {
        // Declared once and assigned in exactly one branch, so every path reaches the withContext
        // below with a response.
        val response: Response<JsonObject>

        // When both paths are set, front_file and back_file are sent together. An empty string is
        // the only "no file" marker checked, so a non-empty path to a missing file is not caught
        // here.
        if (path1 != "" && path2 != "") {

            val file = File(path1)
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val fileToUpload: MultipartBody.Part = MultipartBody.Part.createFormData("front_file", file.name, requestFile)

            val file1 = File(path2)
            val requestFile1 = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file1)
            val fileToUpload1: MultipartBody.Part = MultipartBody.Part.createFormData("back_file", file1.name, requestFile1)

            // Text fields go as separate form parts named chassisno, vehicleno, name and mobile,
            // and each file branch builds them again.
            val chesisno: MultipartBody.Part = MultipartBody.Part.createFormData("chassisno", chesis)
            val vehicleno: MultipartBody.Part = MultipartBody.Part.createFormData("vehicleno", vehical)
            val names: MultipartBody.Part = MultipartBody.Part.createFormData("name", name)
            val mobiles: MultipartBody.Part = MultipartBody.Part.createFormData("mobile", mobile)

            response = RetrofitFactory.retrofitInstance2.create(GetData::class.java).uploadFastag(token, chesisno, vehicleno, names, mobiles, fileToUpload, fileToUpload1).execute()

        } else if (path1 != "") {

            // Reached only when path2 is empty, so only front_file is sent, through uploadFastag1.
            val file = File(path1)
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val fileToUpload: MultipartBody.Part = MultipartBody.Part.createFormData("front_file", file.name, requestFile)

            val chesisno: MultipartBody.Part = MultipartBody.Part.createFormData("chassisno", chesis)
            val vehicleno: MultipartBody.Part = MultipartBody.Part.createFormData("vehicleno", vehical)
            val names: MultipartBody.Part = MultipartBody.Part.createFormData("name", name)
            val mobiles: MultipartBody.Part = MultipartBody.Part.createFormData("mobile", mobile)

            response = RetrofitFactory.retrofitInstance2.create(GetData::class.java).uploadFastag1(token, chesisno, vehicleno, names, mobiles, fileToUpload).execute()


        } else if (path2 != "") {

            // Reached only when path1 is empty and path2 is not, for example path1 "" and path2
            // "/x.jpg". Only back_file is sent, through uploadFastag2.
            val file1 = File(path2)
            val requestFile1 = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file1)
            val fileToUpload1: MultipartBody.Part = MultipartBody.Part.createFormData("back_file", file1.name, requestFile1)

            val chesisno: MultipartBody.Part = MultipartBody.Part.createFormData("chassisno", chesis)
            val vehicleno: MultipartBody.Part = MultipartBody.Part.createFormData("vehicleno", vehical)
            val names: MultipartBody.Part = MultipartBody.Part.createFormData("name", name)
            val mobiles: MultipartBody.Part = MultipartBody.Part.createFormData("mobile", mobile)

            response = RetrofitFactory.retrofitInstance2.create(GetData::class.java).uploadFastag2(token, chesisno, vehicleno, names, mobiles, fileToUpload1).execute()

        } else {

            // When neither path is set, the four fields go to uploadFastag3 as plain strings
            // instead of multipart parts.
            response = RetrofitFactory.retrofitInstance2.create(GetData::class.java).uploadFastag3(token, chesis, vehical, name, mobile).execute()
        }

        // An exception thrown inside the success handler still propagates to the catch below.
        withContext(Dispatchers.Main) {
            uploadFastagSuccess(progressBar, response, callBackResponse)
        }

    } catch (e: Exception) {
        // Runs before the switch to Main, so it executes on the coroutine's current thread.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            uploadFastagFailure(e, callBackResponse, context)
        }
    }
}
