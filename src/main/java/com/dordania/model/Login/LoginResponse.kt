/*
 * Carries a login reply's message, error code string and success flag.
 */
package com.dordania.model.Login

data class LoginResponse(
    val message: String,
    val errorcode: String,
    val success: Boolean
)
