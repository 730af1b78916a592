package com.dordania.config

import android.content.Context
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ticketReportRequest(token: String,fromdate: String,todate: String,progressBar: CustomProgressBar,callBackResponse:MCallBackResponse,context: Context) {
    try {
        // execute() blocks until the server replies or throws, so this must run off the main
        // thread.
        var response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            .TicketReport(token,fromdate,todate).execute()
        // Results are handed over on Main so callbacks can update the UI.
        withContext(Dispatchers.Main){
            ticketReportSuccess(progressBar,response,callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            ticketReportFailure(e,callBackResponse,context)
        }
    }
}
