/*
 * Runs two ticket-report requests. Each blocks on Retrofit's execute() and then delivers the
 * result on the main dispatcher. ticketReportRequest hands its response to ticketReportResult, or
 * on exception to ticketReportFailure. getTicketReportRequest handles its response inline with the
 * same success, fail and error rules used for ticket replies.
 */
package com.dordania.config

import android.content.Context
import com.google.gson.JsonObject
import com.dordania.R
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * fromdate and todate are passed unchanged to TicketReport and are not validated here.
 */
suspend fun ticketReportRequest(token: String,fromdate: String,todate: String,progressBar: CustomProgressBar,callBackResponse:MCallBackResponse,context: Context) {
    try {
        var response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            .TicketReport(token,fromdate,todate).execute()
        withContext(Dispatchers.Main){
            ticketReportResult(progressBar,response,callBackResponse)
        }
    } catch (e: Exception) {
        // Hidden on the caller's dispatcher before switching to Main.
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            ticketReportFailure(e,callBackResponse,context)
        }
    }
}

/**
 * Every outcome hides the progress bar and ends in one callback call.
 */
suspend fun getTicketReportRequest(
    token: String,
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        var response =
            RetrofitFactory.getRetrofitInstance2()
                .create(GetData::class.java)
                .getTicketReport(token, type)
                .execute()

        // Here the bar is hidden on Main, whereas the other request functions hide it inside their
        // result handlers.
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // A 2xx response with a null body counts as an error and reports only its status code.
            if (response.isSuccessful && response.body() != null) {
                val responseObj: JsonObject = response.body()!!
                if (responseObj.get("success").asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        responseObj.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.fail(responseObj.get("message").asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Catches network failures and also exceptions thrown by the callbacks inside the Main
        // block above.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
