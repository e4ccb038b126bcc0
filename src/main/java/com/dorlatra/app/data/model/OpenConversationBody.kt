package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OpenConversationBody(val userId: String)
