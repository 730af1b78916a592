package com.dordania.models.CarService

/**
 * One car booking. car is an array holding the booked car (read as car[0]); message is null or
 * empty when the booking has no notes.
 */
data class CarsReportData(
    val created_at: String = "",
    val name: String = "",
    val mobile: String = "",
    val car: List<Car>? = null,
    val from_address: String = "",
    val to_address: String = "",
    val message: String? = null,
    val km: String = "",
    val advance: String = "",
    val status: String = ""
) {
    data class Car(
        val name: String = "",
        val car_seater: String = ""
    )
}
