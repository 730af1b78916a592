package com.dordania.models.Sliders

import com.dordania.models.Ssliders.Data

/**
 * Banner list (banners, bottombanners, servicebanners); each entry is a Ssliders.Data.
 */
data class SliderListResponse(
    val data: List<Data>,
    val message: String = "",
    val success: Boolean
)
