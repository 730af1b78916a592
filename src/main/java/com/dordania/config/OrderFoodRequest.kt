/*
 * Places a food order by sending the token, area, menus, price, message, address, name, mobile,
 * type and tpin in one orderFood call. The call blocks until the reply arrives, then the result is
 * handled on the main thread. A true success flag hands the whole JSON text to success. A false
 * flag passes the server's message to fail, and a non-2xx response or empty body passes the HTTP
 * code to error.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderFoodRequest(
    private val token: String,
    private val areaId: String,
    private val menus: String,
    private val price: String,
    private val message: String,
    private val address: String,
    private val name: String,
    private val mobile: String,
    private val type: String,
    private val tpin: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            // execute() blocks the current thread, so the dispatcher invoke runs on decides which
            // thread waits for the network.
            val response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
                .orderFood(token, areaId, menus, price, message, address, name, mobile, type, tpin)
                .execute()

            withContext(Dispatchers.Main) {
                progressBar.hideProgress()

                if (response.isSuccessful && response.body() != null) {
                    val obj = response.body() as JsonObject
                    // A 2xx reply whose body lacks success throws here; the catch then reports
                    // request_failed, not the server's own message.
                    if (obj["success"].asBoolean) {
                        callBackResponse.success("strresponse", obj.toString(), response.code())
                    } else {
                        callBackResponse.fail(obj["message"].asString)
                    }
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: Exception) {
            // Network failures, parsing errors and missing-key errors from the block above all end
            // here as one generic request_failed message.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }
}
