/*
 * Holds the request id, status and message carried in an OTP generation response.
 */
package com.dordania.models.Aadhar

data class GeneraeOTPData(
    val request_id: String,
    val status: String,
    val message: String
)
