/*
 * Holds one report's fields as strings; date, message and status are var and can be reassigned.
 */
package com.dordania.models.Pathology

data class ReportData(val id:String,val category_id:String,val name:String,val mobileno:String,val email:String,var date:String,var message:String,var status:String)
