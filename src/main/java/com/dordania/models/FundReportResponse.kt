/*
 * Models a fund report reply: a list of FundReportData records plus a message and a success flag.
 */
package com.dordania.models

data class FundReportResponse(
    val data: List<FundReportData>,
    val message: String,
    val success: Boolean
) {
    /**
     * Describes one fund request; private setters let callers only read, and a key missing from
     * the reply leaves its field null.
     */
    class FundReportData {
        var created_at: String? = null
            private set

        var to_remarks: String? = null
            private set

        var ref_no: String? = null
            private set

        var receipt: String? = null
            private set

        var from_remarks: String? = null
            private set

        /**
         * Amount is kept as text, not a number.
         */
        var amount: String? = null
            private set

        var id: String? = null
            private set

        var request_date: String? = null
            private set

        var response_date: String? = null
            private set

        var status: String? = null
            private set

    }
}
