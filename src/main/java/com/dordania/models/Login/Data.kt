package com.dordania.models.Login

/**
 * Token pair from otpverify. Both stay null when a key is absent, and the OTP screen then saves
 * the text "null" through toString().
 */
data class Data(
    val token_type: String? = null,
    val access_token: String? = null
)
