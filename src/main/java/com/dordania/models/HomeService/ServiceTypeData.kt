package com.dordania.models.HomeService

/**
 * A home service type. serviceprovider is the count of providers in the area as text; above 0 the
 * type can be booked.
 */
data class ServiceTypeData(
    val id: String = "",
    val name: String = "",
    val img_preview: String = "",
    val serviceprovider: String = "0"
)
