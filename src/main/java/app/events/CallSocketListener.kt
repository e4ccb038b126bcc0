package app.events

import io.socket.emitter.Emitter
import org.json.JSONArray
import org.json.JSONObject

/** Socket listener that forwards specific socket payloads to the signaling client's event channels. */
class CallSocketListener(
    val owner: SignalingClient,
    // Selects which socket event this listener handles.
    val eventType: Int,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (eventType) {
            0 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val from = data.optString("from")
                val candidateJson = data.optJSONObject("candidate")
                if (from.isNotEmpty() && candidateJson != null) {
                    owner.b0.b(
                        CallIceEvent(
                            from = from,
                            candidate = candidateJson.optString("candidate"),
                            sdpMid = candidateJson.optString("sdpMid").takeIf { it.isNotEmpty() },
                            sdpMLineIndex = candidateJson.optInt("sdpMLineIndex"),
                        ),
                    )
                }
            }

            1 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val from = data.optString("from")
                if (from.isNotEmpty()) {
                    owner.d0.b(CallEndEvent(from))
                }
            }

            2 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.f0.b(
                    GroupCallInviteEvent(
                        callId = data.optString("callId"),
                        conversationId = data.optString("conversationId"),
                        type = data.optString("type", "audio"),
                        from = data.optString("from"),
                        fromName = data.optString("fromName"),
                        fromAvatar = data.optString("fromAvatar"),
                    ),
                )
            }

            3 -> {
                val message = owner.d(args.firstOrNull())
                if (message != null) {
                    owner.h.b(message)
                }
            }

            4 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.h0.b(
                    GroupCallStartedEvent(
                        callId = data.optString("callId"),
                        type = data.optString("type", "audio"),
                    ),
                )
            }

            5 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val peers =
                    data.optJSONArray("peers")?.let { peersArray ->
                        (0 until peersArray.length()).map(peersArray::optString)
                    }.orEmpty()
                owner.j0.b(
                    GroupCallPeersEvent(
                        peers = peers,
                        callId = data.optString("callId"),
                        type = data.optString("type", "audio"),
                    ),
                )
            }

            6 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.l0.b(
                    GroupCallPeerEvent(
                        callId = data.optString("callId"),
                        userId = data.optString("userId"),
                    ),
                )
            }

            7 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.n0.b(
                    GroupCallPeerEvent(
                        callId = data.optString("callId"),
                        userId = data.optString("userId"),
                    ),
                )
            }

            8 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val offer = data.optJSONObject("offer")?.optString("sdp").orEmpty()
                if (offer.isNotEmpty()) {
                    owner.p0.b(
                        GroupCallSdpEvent(
                            callId = data.optString("callId"),
                            from = data.optString("from"),
                            sdp = offer,
                        ),
                    )
                }
            }

            9 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val answer = data.optJSONObject("answer")?.optString("sdp").orEmpty()
                if (answer.isNotEmpty()) {
                    owner.r0.b(
                        GroupCallSdpEvent(
                            callId = data.optString("callId"),
                            from = data.optString("from"),
                            sdp = answer,
                        ),
                    )
                }
            }

            10 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val candidate = data.optJSONObject("candidate") ?: return
                owner.t0.b(
                    GroupCallIceEvent(
                        callId = data.optString("callId"),
                        from = data.optString("from"),
                        candidate = candidate.optString("candidate"),
                        sdpMid = candidate.optString("sdpMid").takeIf { it.isNotEmpty() },
                        sdpMLineIndex = candidate.optInt("sdpMLineIndex"),
                    ),
                )
            }

            11 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.v0.b(
                    GroupCallErrorEvent(
                        reason = data.optString("reason"),
                    ),
                )
            }

            12 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.x0.b(
                    GroupCallEndedEvent(
                        callId = data.optString("callId"),
                        reason = data.optString("reason"),
                    ),
                )
            }

            13 -> {
                val array = args.firstOrNull() as? JSONArray ?: return
                for (index in 0 until array.length()) {
                    owner.d(array.optJSONObject(index))?.let(owner.h::b)
                }
            }

            14 ->
                owner.f(args.firstOrNull(), true)
            15 ->
                owner.f(args.firstOrNull(), false)
            16 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.l.b(
                    ReadEvent(
                        fromUserID = data.optString("userId"),
                        conversationId = data.optString("conversationId"),
                        readAt = data.optLong("readAt"),
                        lastReadMessageId = data.optString("lastReadMessageId").takeIf { it.isNotEmpty() },
                    ),
                )
            }

            17 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                data.optString("conversationId")
                    .takeIf { it.isNotEmpty() }
                    ?.let { owner.n.b(it) }
            }

            else ->
                owner.p.b(Unit)
        }
    }
}
