/*
 * Sends the add-member call and routes the outcome on the main dispatcher. A response goes to
 * addMemberSuccess and an exception goes to addMemberFailure. Both paths hide the progress bar.
 */
package com.dordania.config

import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addMemberRequest(token: String,
                             pass: String,
                             name: String,
                             mobilenumber: String,
                             email: String,
                             address: String,
                             shop: String,
                             progressBar: CustomProgressBar,
                             callBackResponse: MCallBackResponse) {
    try {
        // execute() blocks the calling thread until the server answers, so this runs on whatever
        // dispatcher the caller chose.
        var response = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
            .addMember(token,pass,name,mobilenumber,email,address,shop).execute()
        // Exceptions thrown inside addMemberSuccess, such as a missing "errors" key, propagate to
        // the catch below.
        withContext(Dispatchers.Main){
            addMemberSuccess(progressBar,response,callBackResponse)
        }
    } catch (e: Exception) {
        // This runs on the caller's dispatcher, before the switch to Main.
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            addMemberFailure(e,callBackResponse)
        }
    }
}
