/*
 * Sends a service booking with area, service type, provider, date and address through the GetData
 * service. Then, on the main thread, it hides the progress bar and calls the callback's success,
 * error or fail path, as bookCars does.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookService(
    token: String?,
    area_id: String,
    servicetypeid: String,
    serviceproviderid: String,
    date: String,
    address: String,
    message: String,
    name: String,
    mobile: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
            val cs = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)

            val mResponse = cs.bookService(token, area_id, servicetypeid, serviceproviderid, date, address, message ,name ,mobile).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                // A 2xx reply whose body is null, as Retrofit gives for a 204, goes to error with
                // that code.
                if (mResponse.isSuccessful && mResponse.body() != null) {
                    var strResponse = mResponse.body()
                    callBackResponse.success("strresponse", strResponse!!.toString(), mResponse.code())


                } else {
                    callBackResponse.error(mResponse.code())

                }
            }



    } catch (e: Exception) {
        progressBar.hideProgress()

        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Any exception, including a network failure, ends here with the localized
            // request_failed text.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
