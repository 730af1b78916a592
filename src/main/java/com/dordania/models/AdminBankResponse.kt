/*
 * Models the admin bank reply, mapping the JSON key "data" to a nested BankData that holds account
 * details.
 */
package com.dordania.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdminBankResponse(
    @Expose
    @SerializedName("data")
    val `data`: BankData,
    val message: String,
    val success: Boolean
) {
    /**
     * Fields stay null when the reply omits them, and private setters let other classes only read
     * them.
     */
    class BankData {
        var bank_name: String? = null
            private set

        var account_holder: String? = null
            private set

        var ifsc: String? = null
            private set

        var account_no: String? = null
            private set

    }
}
