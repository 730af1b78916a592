/*
 * Envelope of the area list; each entry becomes one of AreaSelector's radio buttons.
 */
package com.dordania.models.CarService

data class AreaResponse(
    val data: List<AreaData>,
    val message: String = "",
    val success: Boolean
)
