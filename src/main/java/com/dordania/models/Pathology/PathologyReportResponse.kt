/*
 * Pairs a list of ReportData items with a message text and a success flag.
 */
package com.dordania.models.Pathology

data class PathologyReportResponse(val data:List<ReportData>,val message:String,val success:Boolean)
