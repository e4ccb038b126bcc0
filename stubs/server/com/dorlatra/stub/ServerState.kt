// Server stand-in for the Vxin backend, used by the tests and the start command: the in-memory server state.
package com.dorlatra.stub

import kotlinx.serialization.Serializable
import java.util.concurrent.ConcurrentHashMap

/** Feature flags the server hands out in `GET api/config` (the app's `Features`). */
@Serializable
data class Features(
    val inviteRequired: Boolean = false,
    val groupVoiceCall: Boolean = true,
    val groupVideoCall: Boolean = true,
    val collect: Boolean = true,
)

/** Everything the server knows. Lives as long as the server; tests may read and change it directly. */
class ServerState {
    @Volatile
    var features = Features()

    /** Access token -> user id, for the `Authorization: Bearer` header and the socket's token. */
    val tokens = ConcurrentHashMap<String, String>()

    fun userIdFor(token: String?): String? = token?.let { tokens[it] }
}
