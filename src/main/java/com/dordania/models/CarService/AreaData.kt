package com.dordania.models.CarService

/**
 * id is a whole number as text: AreaSelector uses it as the radio button's view id.
 */
data class AreaData(
    val id: String = "",
    val name: String = "",
    val state_name: String = ""
)
