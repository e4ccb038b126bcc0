package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** [account] is a phone number or a Vxin ID. */
@Serializable
data class LoginRequest(val account: String, val password: String)
