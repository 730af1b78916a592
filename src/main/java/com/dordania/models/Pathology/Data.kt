/*
 * Holds one entry's fields as strings; only checked is var, so it can change after construction.
 */
package com.dordania.models.Pathology

data class Data(val id:String,val img_preview:String,val name:String,val status:String,val created_at:String,var checked:String)
