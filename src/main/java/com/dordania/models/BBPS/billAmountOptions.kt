package com.dordania.models.BBPS

/**
 * One payable amount offered by a fetched bill; an amountName of "na" or blank is shown as
 * " Pay Amount ".
 */
data class billAmountOptions(
    val amountValue: String = "",
    val amountName: String = ""
)
