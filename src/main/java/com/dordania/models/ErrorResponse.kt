/*
 * Carries an error reply's message and errors text, both as strings.
 */
package com.dordania.models

data class ErrorResponse(
    val message: String,
    val errors: String
)
