/*
 * Looks up the service providers for one area and service with a synchronous Retrofit call, then
 * switches to the main thread so handleServiceProviderResponse can hide the progress bar and pick
 * the callback path.
 */
package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchServiceProvider(
    areaId: String,
    serviceId: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val response = retrofit.getServiceProvider(areaId, serviceId).execute()
        withContext(Dispatchers.Main) {
            handleServiceProviderResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // Any exception, including one thrown by the response handler inside the try, ends here
        // and is reported as a generic failure.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            handleServiceProviderFailure(e, callBackResponse, context)
        }
    }
}
