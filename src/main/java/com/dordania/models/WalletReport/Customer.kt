/*
 * Customer id and code, both nullable and null unless given.
 */
package com.dordania.models.WalletReport

data class Customer(
    val cus_id: String? = null,
    val cus_code: String? = null
)
