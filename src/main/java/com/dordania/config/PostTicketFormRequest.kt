/*
 * Sends a ticket-booking form with a blocking Retrofit call, then passes the response or any
 * thrown exception to its handler on the main thread.
 */
package com.dordania.config

import android.content.Context
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postTicketFormRequest(
    token:String,
    name: String,
    mobile: String,
    mail: String,
    msg: String,
    type: String,
    adult: String,
    boarding: String,
    destination: String,
    date: String,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val callGetResponse =
            getData.createTicketBooking(token ,name, mobile, mail, msg, type, adult, boarding, destination, date)
        // execute() blocks whatever thread the caller's dispatcher runs on; this function switches
        // only for the callbacks.
        val response = callGetResponse.execute()
        withContext(Dispatchers.Main) {
            postTicketFormCallback(response, callBackResponse)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            postTicketFormFailure(e, callBackResponse, context)
        }
    }
}
