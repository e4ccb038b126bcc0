package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendLabelMemberBody(val userId: String)
