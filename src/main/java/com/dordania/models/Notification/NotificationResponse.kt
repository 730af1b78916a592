/*
 * Envelope of the notification list, with one Data per notification.
 */
package com.dordania.models.Notification

data class NotificationResponse(
    val data: List<Data>,
    val message: String = "",
    val success: Boolean
)
