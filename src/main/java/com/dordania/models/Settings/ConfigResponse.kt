package com.dordania.models.Settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @Expose
    @SerializedName("data")
    private val info: Data,
    private val message: String,
    private val success: Boolean
)
{

    fun getInfo() : Data {
        return info
    }

    fun getMessage() : String{
        return message
    }
    fun getSuccess() : Boolean{
        return success
    }
}
