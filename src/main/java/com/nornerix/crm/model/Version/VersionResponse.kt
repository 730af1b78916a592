/*
 * Gson model of a version-check reply with a success flag, message, error code and optional data.
 */
package com.nornerix.crm.model.Version

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VersionResponse(

    @SerializedName("data" ) @Expose
    val data: AppData? = null,

    val message: String,
    val errorcode: String,
    val success: Boolean){

    class AppData {
        /**
         * Read-only from Kotlin, so its value comes from deserialization.
         */
        var app_running: String?=null
            private set
    }
}
