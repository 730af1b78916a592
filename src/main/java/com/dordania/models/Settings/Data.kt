package com.dordania.models.Settings

/**
 * Every parameter has a default, so a key missing from the response reads as "" and a JSON null
 * reads as null; callers check both.
 */
data class Data(
    private val website: String? = "",
    private val logo: String? = "",
    private val email: String? = "",
    private val mobile: String? = "",
    private val account: String? = "",
    private val landline: String? = "",
    private val address: String? = "",
    private val websitelink: String? = "",
    private val copyright: String? = "",
    private val default_gateway: String? = "",
)
{
    fun getWebsite() : String? {
        return website
    }

    fun getLogo() : String?{
        return logo
    }

    fun getEmail() : String?{
        return email
    }

    fun getMobile() : String?{
        return mobile
    }

    fun getAccount() : String?{
        return account
    }

    fun getLandline() : String?{
        return landline
    }

    fun getAddress() : String?{
        return address
    }

    fun getWebsitelink() : String?{
        return websitelink
    }

    fun getCopyright() : String?{
        return copyright
    }

    fun getDefault_gateway() : String? {
        return default_gateway
    }

}
