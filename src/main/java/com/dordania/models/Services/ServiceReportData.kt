package com.dordania.models.Services

/**
 * One service request. The contact number is under mobileno, though the request sends it as
 * mobile.
 */
data class ServiceReportData(
    val name: String = "",
    val mobileno: String = "",
    val status: String = "",
    val message: String = "",
    val created_at: String = ""
)
