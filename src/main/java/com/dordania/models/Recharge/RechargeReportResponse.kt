/*
 * Envelope of the recharge report, with one RRData per recharge row.
 */
package com.dordania.models.Recharge

data class RechargeReportResponse(
    val data: List<RRData>,
    val message: String = "",
    val success: Boolean
)
