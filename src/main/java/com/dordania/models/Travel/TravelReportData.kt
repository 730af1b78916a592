package com.dordania.models.Travel

/**
 * One rail or flight enquiry; date is shown as received.
 */
data class TravelReportData(
    val name: String = "",
    val mobileno: String = "",
    val status: String = "",
    val boarding: String = "",
    val destination: String = "",
    val date: String = ""
)
