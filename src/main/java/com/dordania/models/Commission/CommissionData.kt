/*
 * Holds one commission entry as six text fields, each defaulting to an empty string, amounts
 * included.
 */
package com.dordania.models.Commission

data class CommissionData(
    val operatorname: String = "",
    val level: String = "",
    val min_amount: String = "",
    val max_amount: String = "",
    val acct_value: String = "",
    val value: String = ""
)
