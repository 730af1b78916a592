/*
 * Gson-parsed response envelope: the payload under the JSON key "data", plus an error code, a
 * message and a success flag.
 */
package com.dordania.models.UserData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDataResponse(
    @Expose
    @SerializedName("data")
    val data: Data,
    val errorcode: String,
    val message: String,
    val success: Boolean
)
