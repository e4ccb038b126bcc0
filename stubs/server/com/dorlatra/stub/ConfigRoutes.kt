// Server stand-in for the Vxin backend, used by the tests and the start command: server config.
package com.dorlatra.stub

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** `GET api/config` -> `{features: {inviteRequired, groupVoiceCall, groupVideoCall, collect}}`, no login needed. */
fun StubServer.configRoutes() {
    router.get("api/config") {
        buildJsonObject { put("features", toJson(state.features)) }
    }
}
