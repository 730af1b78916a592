/*
 * Holds one user's record as a data class whose fields are all nullable strings defaulting to
 * null, so an instance can be built from any subset of fields and compared or copied by value.
 */
package com.dordania.models.UserData

/**
 * Amounts and counts such as balance and totalincome are kept as strings, so callers must parse
 * them and handle null before doing arithmetic.
 */
data class Data(
    val id: String? = null,
    val user_code: String? = null,
    val qrcode: String? = null,
    val user_type: String? = null,
    val tpin: String? = null,
    val balance: String? = null,
    val sponsor_id: String? = null,
    val sponsor_code: String? = null,
    val profileimg: String? = null,
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val address: String? = null,
    val kyc_status: String? = null,
    val bank_status: String? = null,
    val adhar_no: String? = null,
    val todaysucrecharge: String? = null,
    val todayfalrecharge: String? = null,
    val totalincome: String? = null,
    val todayselfincome: String? = null,
    val totalnotification: String? = null,
    val service_enable: String? = null,
    val earnbalance: String? = null
)
