/*
 * Gson-mapped version payload: a version string defaulting to "1" plus the nested Website
 * settings.
 */
package com.nornerix.crm.model.Version

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    val version: String = "1",

    @SerializedName("website") @Expose
    val website: com.nornerix.crm.model.Version.Website
)
