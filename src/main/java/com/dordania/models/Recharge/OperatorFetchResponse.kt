/*
 * Models an operator lookup reply: the "data" key fills OperatorData, alongside a message and a
 * required success flag.
 */
package com.dordania.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OperatorFetchResponse(
    @Expose
    @SerializedName("data")
    val data: OperatorData,
    val message: String = "",
    val success: Boolean
) {
    // Property names match the JSON keys, so Gson fills them by field name
    class OperatorData {
        /**
         * Each property is nullable and starts as null, so a key absent from the JSON stays null;
         * the private setters stop other code from changing values after parsing.
         */
        var Circle: String? = null
            private set

        var CircleCode: String? = null
            private set

        var ERROR: String? = null
            private set

        var Message: String? = null
            private set

        var Mobile: String? = null
            private set

        var OpCode: String? = null
            private set

        var Operator: String? = null
            private set

        var STATUS: String? = null
            private set
    }
}
