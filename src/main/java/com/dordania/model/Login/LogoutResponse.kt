/*
 * Carries a logout reply's message and its success flag.
 */
package com.dordania.model.Login

data class LogoutResponse(
    val message: String,
    val success: Boolean
)
