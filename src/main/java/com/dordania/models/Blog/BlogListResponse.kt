package com.dordania.models.Blog

/**
 * News feed: Home joins every entry's name into the marquee line.
 */
data class BlogListResponse(
    val data: List<Data>,
    val message: String = "",
    val success: Boolean
) {
    data class Data(
        val name: String = ""
    )
}
