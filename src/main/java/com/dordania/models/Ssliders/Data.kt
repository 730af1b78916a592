package com.dordania.models.Ssliders

/**
 * image is a path relative to mainBase_URL; slug is a link opened on tap, null when the banner has
 * none.
 */
data class Data(
    val image: String = "",
    val slug: String? = null
)
