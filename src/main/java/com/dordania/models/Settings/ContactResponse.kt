package com.dordania.models.Settings

data class ContactResponse(
    private val data: List<ContactData>,
    private val message: String,
    private val success: Boolean
) {

    fun getData() : List<ContactData>{
        return  data
    }

    fun getMessage() : String{
        return  message
    }

    fun getSuccess() : Boolean{
        return  success
    }
}
