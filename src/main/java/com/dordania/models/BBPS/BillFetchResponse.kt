/*
 * Models a bill fetch reply made of a success flag, a message and a Data body whose fields start
 * at empty defaults.
 */
package com.dordania.models.BBPS

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BillFetchResponse(
    @SerializedName("data")
    @Expose val data: Data,
     val message: String = "",
     val success: Boolean
){
    class Data{
        val account: String = ""
        val rpid: String = ""
        val agentid: String = ""
        val opid: String = ""
        val customername: String = ""
         /**
          * Private setters keep amounts and status read-only to Kotlin callers, while Gson still
          * writes these fields by reflection.
          */
         var amount = 0
            private set
        var bal = 0
            private set
        val duedate: String = ""
        val billdate: String = ""
        val billnumber: String = ""
        val bilperiod: String = ""
        val isRefundStatusShow: String = ""
         /**
          * dueamount is a Double, unlike the Int amount and bal.
          */
         var dueamount = 0.0
            private set
         var status = 0
            private set
        val msg: String = ""
         var fetchBillID = 0
            private set
        val errorcode: String = ""
         val billAmountOptions: List<billAmountOptions>?=null
    }

}
