package com.dordania.models.WalletReport

/**
 * One ledger row. credit and debit are numeric text ("0" on the unused side), closing is the
 * balance after the row.
 */
data class Data(
    val id: String? = null,
    val message: String? = null,
    val credit: String? = null,
    val debit: String? = null,
    val closing: String? = null,
    val created_at: String? = null
)
