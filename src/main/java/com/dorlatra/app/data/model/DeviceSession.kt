package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 登录设备 */
@Serializable
data class DeviceSession(
    val id: String = "",
    val deviceId: String = "",
    val device: String = "",
    /** this device */
    val current: Boolean = false
)
