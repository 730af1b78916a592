package com.dordania.models.HomeService

/**
 * One home service booking. servicetype is an array holding the booked type (read as
 * servicetype[0].name); message is null or empty when there are no notes.
 */
data class HomeServiceReportData(
    val servicedate: String = "",
    val name: String = "",
    val mobile: String = "",
    val servicetype: List<ServiceTypeData>? = null,
    val address: String = "",
    val message: String? = null,
    val advance: String = "",
    val status: String = ""
)
