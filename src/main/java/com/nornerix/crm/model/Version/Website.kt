/*
 * Fee and UPI limit settings kept as strings, each defaulting to "0".
 */
package com.nornerix.crm.model.Version

data class Website(
    val admin_charge: String = "0",
    val tds_charge: String = "0",
    val payu_pg: String = "0",
    val upi_min_amount: String = "0",
    val upi_max_amount: String = "0"
)
