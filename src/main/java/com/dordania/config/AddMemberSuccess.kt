/*
 * Turns a Retrofit add-member response into exactly one callback. A successful body is checked for
 * its "success" flag. An error body is parsed for its "errors" text.
 */
package com.dordania.config

import com.google.gson.JsonObject
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import kotlin.io.readText
import org.json.JSONObject
import retrofit2.Response

suspend fun addMemberSuccess(progressBar: CustomProgressBar,response: Response<JsonObject>,callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()
    // A 2xx response with a null body falls through to the error-body branch.
    if (response.isSuccessful && response.body() != null) {
        var jsonObject = response.body()!!
        // A true flag forwards the whole body as a string with the HTTP code. A false flag
        // forwards only its "message".
        if (jsonObject.get("success").asBoolean){
            val result = jsonObject
            callBackResponse.success("strresponse", result.toString(),response.code())
        }else{
            val errors = jsonObject.get("message").asString
            callBackResponse.fail("$errors")
        }
    } else {
        // Reading the raw error stream with org.json throws if the body is missing or lacks
        // "errors".
        val jsonObject = JSONObject(response.errorBody()!!.charStream().readText())
        val errors = jsonObject.getString("errors")
        callBackResponse.fail("$errors")
    }
}
