package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 服务端功能开关 */
@Serializable
data class Features(
    val inviteRequired: Boolean = false,
    val groupVoiceCall: Boolean = false,
    val groupVideoCall: Boolean = false,
    val collect: Boolean = false
)
