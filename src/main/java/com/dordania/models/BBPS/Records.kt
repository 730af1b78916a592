package com.dordania.models.BBPS

/**
 * DTH subscriber details of cusinfofetch; the screen shows the first record.
 */
data class Records(
    val customerName: String = "",
    val monthlyRecharge: String = "",
    val nextRechargeDate: String = "",
    val planname: String = "",
    val balance: String = ""
)
