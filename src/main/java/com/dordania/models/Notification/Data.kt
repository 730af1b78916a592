package com.dordania.models.Notification

/**
 * image is a path relative to mainBase_URL; null or empty means the notification has no picture.
 */
data class Data(
    val title: String = "",
    val message: String = "",
    val created_at: String = "",
    val image: String? = null,
    val notification_type: String = ""
)
