/*
 * Wraps commission entries with a success flag; only the message has a default.
 */
package com.dordania.models.Commission

data class CommissionResponse(
    val data: List<CommissionData>,
    val message: String = "",
    val success: Boolean
)
