package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 设置的部分更新（只发送非空字段） */
@Serializable
data class UpdateSettingsBody(
    val messageNotify: Boolean? = null,
    val vibrate: Boolean? = null,
    val sound: Boolean? = null,
    val quietHoursStart: String? = null,
    val quietHoursEnd: String? = null,
    val momentsVisibleDays: Int? = null,
    val detailPreview: Boolean? = null,
    val quietEnabled: Boolean? = null,
    val addByVxinId: Boolean? = null,
    val addByPhone: Boolean? = null,
    val requireVerify: Boolean? = null,
    val noDirectGroupInvite: Boolean? = null
)
