package com.dordania.models.HomeService

/**
 * Providers of a service type in an area; ServiceBooking takes the first one's id and charge.
 */
data class ServiceProviderResponse(
    val data: List<ProviderData>,
    val message: String = "",
    val success: Boolean
) {
    data class ProviderData(
        val id: String = "",
        val charge: String = ""
    )
}
