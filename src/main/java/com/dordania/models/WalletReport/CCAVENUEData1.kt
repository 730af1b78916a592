/*
 * Payload holding a response string and an id, both empty by default.
 */
package com.dordania.models.WalletReport

data class CCAVENUEData1(
    val response: String = "",
    val id: String = ""
)
