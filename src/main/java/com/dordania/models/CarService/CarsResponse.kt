/*
 * Envelope of the cars offered in an area, with one CarsData per car.
 */
package com.dordania.models.CarService

data class CarsResponse(
    val data: List<CarsData>,
    val message: String = "",
    val success: Boolean
)
