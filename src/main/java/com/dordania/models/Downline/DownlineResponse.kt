/*
 * Pairs downline records with a success flag; both must be supplied, unlike the message.
 */
package com.dordania.models.Downline

data class DownlineResponse(
    val data: List<DownlineData>,
    val message: String = "",
    val success: Boolean
)
