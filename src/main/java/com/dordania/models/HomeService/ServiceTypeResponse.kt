/*
 * Envelope of the home service types offered in an area.
 */
package com.dordania.models.HomeService

data class ServiceTypeResponse(
    val data: List<ServiceTypeData>,
    val message: String = "",
    val success: Boolean
)
