/*
 * Response envelope whose JSON "data" object Gson reads into the private info field; callers reach
 * info, message and success only through the getters.
 */
package com.dordania.models.Settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PGLISTResponse(
    @Expose
    @SerializedName("data")
    private val info: PGData,
    private val message: String,
    private val success: Boolean
)
{
    fun getInfo() : PGData{
        return info
    }

    fun getMessage() : String {
        return message
    }

    fun getSuccess() : Boolean {
        return success
    }


    /**
     * Each field starts null and keeps that value unless deserialization sets it, so every getter
     * may return null.
     */
    class PGData{

        private var AIRPAY: String? = null

        private var UPIGATEWAY: String? = null

        private var CCAVENUE: String? = null

        private var PAYU: String? = null

        fun getAIRPAY() : String? {
            return AIRPAY
        }

        fun getUPIGATEWAY() : String? {
            return UPIGATEWAY
        }

        fun getCCAVENUE() : String? {
            return CCAVENUE
        }

        fun getPAYU() : String? {
            return PAYU
        }

    }
}
