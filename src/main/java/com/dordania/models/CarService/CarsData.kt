package com.dordania.models.CarService

/**
 * A car of an area. per_km is a whole number as text (fare = km x per_km); charge is the advance;
 * img_preview is relative to mainBase_URL.
 */
data class CarsData(
    val id: String = "",
    val car_name: String = "",
    val car_seater: String = "",
    val per_km: String = "",
    val img_preview: String = "",
    val charge: String = "",
    val short_desc: String = "",
    val long_desc: String = "",
    val minimum_fare: String = ""
)
