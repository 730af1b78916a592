package com.dordania.models.Register

/**
 * Envelope of the form posts (profile, members, bookings, TPIN): screens read only message and
 * success.
 */
data class RegisterResponse(
    val message: String,
    val success: Boolean
)
