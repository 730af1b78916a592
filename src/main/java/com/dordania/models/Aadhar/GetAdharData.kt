/*
 * Aadhaar holder details parsed by Gson; only address has an explicit JSON name, and the other
 * fields match their JSON keys by property name.
 */
package com.dordania.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAdharData(
    @SerializedName("address")
    @Expose
    val address: GetAdharAddress,
    val full_name: String,
    val dob: String,
    val gender: String,
    val zip: String,
    val profile_image: String,
    val mobile_hash: String,
    val email_hash: String,
    val has_image: Boolean,
    val care_of: String,
    val aadhaar_number: String? = ""
)
