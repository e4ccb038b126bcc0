/*
 * User preferences with defaults for missing fields: notify, vibrate, sound, detail preview and
 * the add-by and verify options on; quiet hours off with empty times; momentsVisibleDays 0.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSettings(
    val messageNotify: Boolean = true,
    val vibrate: Boolean = true,
    val sound: Boolean = true,
    val quietHoursStart: String = "",
    val quietHoursEnd: String = "",
    val momentsVisibleDays: Int = 0,
    val detailPreview: Boolean = true,
    val quietEnabled: Boolean = false,
    val addByVxinId: Boolean = true,
    val addByPhone: Boolean = true,
    val requireVerify: Boolean = true,
    val noDirectGroupInvite: Boolean = false
)
