/*
 * Holds a single message string, empty unless one is supplied.
 */
package com.dordania.models.Recharge

data class ApiResponse(
    val msg: String = ""
)
