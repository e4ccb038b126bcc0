/*
 * TURN server URLs plus a username and credential for WebRTC relaying.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TurnCredentials(
    val urls: List<String> = emptyList(),
    val username: String = "",
    val credential: String = ""
)
