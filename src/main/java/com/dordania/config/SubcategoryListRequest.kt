/*
 * Fetches the subcategory list for one category id, then hands the reply or any thrown exception
 * to the matching handler on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubcategoryListRequest(
    private val catid: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            val retroInterface =
                RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            val responseCall = retroInterface.subcategoryList(catid)
            // execute() blocks until the server replies, so invoke belongs on a background
            // dispatcher; network and I/O errors are thrown here.
            val response = responseCall.execute()
            withContext(Dispatchers.Main) {
                SubcategoryListSuccess(progressBar, response, callBackResponse).invoke()
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the success handler, such as a reply missing its JSON
            // fields, also end up here.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                SubcategoryListFailure(e, callBackResponse, context).invoke()
            }
        }
    }

}
