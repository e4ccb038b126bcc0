package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StickerSendBody(val conversationId: String, val stickerId: String)
