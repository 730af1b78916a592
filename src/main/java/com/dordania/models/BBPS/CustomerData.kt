/*
 * Customer lookup result with phone, operator, status and a list of records.
 */
package com.dordania.models.BBPS

data class CustomerData(
    val tel: String="",
    val operator: String="",
    val status: String="",
    val records: List<Records>
)
