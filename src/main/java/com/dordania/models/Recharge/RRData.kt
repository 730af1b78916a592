package com.dordania.models.Recharge

/**
 * One recharge row. responsecode is the operator's transaction id, null or empty when there is
 * none. is_dispute ("0" none, "1" raised, "2" resolved) is read through is_dispute().
 */
data class RRData(
    val id: String = "",
    val operator_name: String? = null,
    val mobileno: String? = null,
    val amount: String? = null,
    val responsecode: String? = null,
    val created_at: String? = null,
    val status: String? = null,
    private val is_dispute: String = "0",
    val disputerequest: String? = null,
    val disputeresponse: String? = null
) {
    fun is_dispute(): String {
        return is_dispute
    }
}
