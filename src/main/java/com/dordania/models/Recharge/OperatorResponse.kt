/*
 * Carries a list of OpData entries, a message and a success flag.
 */
package com.dordania.models.Recharge

data class OperatorResponse(
    val data:List<OpData>,
    val message:String="",
    val success:Boolean
)
