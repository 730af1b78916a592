/*
 * Carries a mobile verification reply's message and numeric status code.
 */
package com.dordania.model.MobileVerify

data class MobileVerifyResponse(
    val message: String,
    val status: Int
)
