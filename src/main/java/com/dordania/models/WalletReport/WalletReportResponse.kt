package com.dordania.models.WalletReport

/**
 * Ledger rows of one wallet (main or earning) for the asked date range.
 */
data class WalletReportResponse(
    val data: List<Data>,
    val message: String = "",
    val success: Boolean
)
