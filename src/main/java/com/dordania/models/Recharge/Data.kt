/*
 * Wraps the Records object read from the JSON key "records".
 */
package com.dordania.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @Expose
    @SerializedName("records")
    val records: Records
)
