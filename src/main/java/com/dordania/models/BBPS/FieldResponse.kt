package com.dordania.models.BBPS

/**
 * Input fields of a biller, in order: the first is the customer number, the last the amount,
 * those between are optional1..optional5.
 */
data class FieldResponse(
    val data: List<FieldData>,
    val message: String = "",
    val success: Boolean
) {
    /**
     * field_max is a whole number as text (the input's max length); field_type is "V" text, "I"/"F"
     * number, "D" date.
     */
    data class FieldData(
        val field_placeholder: String = "",
        val field_position: String = "",
        val field_max: String = "",
        val field_type: String = ""
    )
}
