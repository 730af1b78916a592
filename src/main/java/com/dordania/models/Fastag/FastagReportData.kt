package com.dordania.models.Fastag

/**
 * One FASTag request. message, front_file and back_file are null or empty when absent; the files
 * are paths relative to mainBase_URL.
 */
data class FastagReportData(
    val name: String = "",
    val mobileno: String = "",
    val vehicle_no: String = "",
    val chassis_no: String = "",
    val created_at: String = "",
    val message: String? = null,
    val status: String = "",
    val front_file: String? = null,
    val back_file: String? = null
)
