/*
 * Pairs a list of Data items with a message text and a success flag.
 */
package com.dordania.models.Pathology

data class PathologyResponse(val data:List<Data>,val message:String,val success:Boolean)
