/*
 * Holds only a message, empty by default, and a success flag.
 */
package com.dordania.models.Recharge

data class PrepaidMobilePlanResponse(
    val message: String = "",
    val success: Boolean
)
