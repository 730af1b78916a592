/*
 * Sends a car booking request through the GetData service built on RetrofitFactory's second
 * instance. It then hides the progress bar and reports through the callback: success with the body
 * text and HTTP code, error with the code, or fail with the request_failed string when anything
 * throws.
 */
package com.dordania.config

import android.content.Context
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookCars(
    token: String?,
    area_id: String,
    car_id: String,
    km: String,
    from_address: String,
    to_address: String,
    message: String,
    name: String,
    mobile: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
            val cs = RetrofitFactory.getRetrofitInstance2().create(GetData::class.java)

            // execute() blocks the current thread until the reply arrives, and the function does
            // not switch dispatcher first, so the caller picks the thread.
            val mResponse = cs.bookCars(token, area_id, car_id, km, from_address, to_address, message ,name ,mobile).execute()
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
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
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
