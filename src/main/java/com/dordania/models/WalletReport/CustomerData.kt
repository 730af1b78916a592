/*
 * Customer details nested in AddWalletData; every field is nullable and defaults to null.
 */
package com.dordania.models.WalletReport

data class CustomerData(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val address: String? = null
)
