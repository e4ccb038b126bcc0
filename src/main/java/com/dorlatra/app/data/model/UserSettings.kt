package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSettings(
    val messageNotify: Boolean = true,
    val vibrate: Boolean = true,
    val sound: Boolean = true,
    val quietHoursStart: String = "",
    val quietHoursEnd: String = "",
    val momentsVisibleDays: Int = 0
)
