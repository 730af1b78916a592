package com.dordania.models.WalletReport

/**
 * Reply of wallettransfer and selfwallettransfer: only message and success are read.
 */
data class TransferResponse(
    val message: String,
    val success: Boolean
)
