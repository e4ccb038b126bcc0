/*
 * Turns raw socket event arguments into typed call, message, read and pin events and pushes them
 * onto channels held by the owning SignalingClient. Each listener instance handles one event kind,
 * fixed by eventType, and call picks the branch for it on every invocation. Most branches expect a
 * JSONObject as the first argument and quietly return otherwise. Message parsing and typing
 * handling are passed to the owner. Any code without its own branch reaches the last one, which
 * signals friend-request updates.
 */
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
    /**
     * Only the first argument is read; extra arguments are ignored. The Boolean returned by each
     * tryEmit is discarded, so this listener never learns whether an event was accepted.
     */
    override fun call(vararg args: Any?) {
        when (eventType) {
            0 -> {
                // A missing first argument or a non-object payload ends the call with no emission;
                // most later branches repeat this guard.
                val data = args.firstOrNull() as? JSONObject ?: return
                val from = data.optString("from")
                val candidateJson = data.optJSONObject("candidate")
                // optString gives "" for a missing key and optJSONObject gives null, so an ICE
                // payload lacking either the sender or the candidate object is skipped.
                if (from.isNotEmpty() && candidateJson != null) {
                    // For {"from":"u1","candidate":{"candidate":"c"}} the event carries sdpMid
                    // null (empty text becomes null) and sdpMLineIndex 0 (optInt's default).
                    owner.callIce.tryEmit(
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
                // A call-end payload without a sender is dropped.
                if (from.isNotEmpty()) {
                    owner.callEnd.tryEmit(CallEndEvent(from))
                }
            }

            2 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // The invite is not validated; missing fields become empty strings, and type falls
                // back to "audio" when absent.
                owner.groupCallInvite.tryEmit(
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
                // parseMessage receives the raw argument, whatever its type; a null result means
                // nothing is emitted.
                val message = owner.parseMessage(args.firstOrNull())
                if (message != null) {
                    owner.messages.tryEmit(message)
                }
            }

            4 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.groupCallStarted.tryEmit(
                    GroupCallStartedEvent(
                        callId = data.optString("callId"),
                        type = data.optString("type", "audio"),
                    ),
                )
            }

            5 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // A missing peers array yields an empty list; for {"peers":["a","b"]} the list is
                // ["a","b"], read index by index.
                val peers =
                    data.optJSONArray("peers")?.let { peersArray ->
                        (0 until peersArray.length()).map(peersArray::optString)
                    }.orEmpty()
                owner.groupCallPeers.tryEmit(
                    GroupCallPeersEvent(
                        peers = peers,
                        callId = data.optString("callId"),
                        type = data.optString("type", "audio"),
                    ),
                )
            }

            6 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // Join and leave share the GroupCallPeerEvent shape and differ only in the target
                // channel.
                owner.groupPeerJoined.tryEmit(
                    GroupCallPeerEvent(
                        callId = data.optString("callId"),
                        userId = data.optString("userId"),
                    ),
                )
            }

            7 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.groupPeerLeft.tryEmit(
                    GroupCallPeerEvent(
                        callId = data.optString("callId"),
                        userId = data.optString("userId"),
                    ),
                )
            }

            8 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // The SDP text sits under offer.sdp; a missing offer object or sdp field gives ""
                // and no event is sent.
                val offer = data.optJSONObject("offer")?.optString("sdp").orEmpty()
                if (offer.isNotEmpty()) {
                    owner.groupOffers.tryEmit(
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
                // Same nesting and skip rule as the offer branch, read from answer.sdp.
                val answer = data.optJSONObject("answer")?.optString("sdp").orEmpty()
                if (answer.isNotEmpty()) {
                    owner.groupAnswers.tryEmit(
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
                // Unlike the one-to-one ICE branch, the sender is not checked here, but the
                // candidate object is required.
                val candidate = data.optJSONObject("candidate") ?: return
                owner.groupIce.tryEmit(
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
                // Only the reason is forwarded; it is "" when absent.
                owner.groupCallError.tryEmit(
                    GroupCallErrorEvent(
                        reason = data.optString("reason"),
                    ),
                )
            }

            12 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                owner.groupCallEnded.tryEmit(
                    GroupCallEndedEvent(
                        callId = data.optString("callId"),
                        reason = data.optString("reason"),
                    ),
                )
            }

            13 -> {
                // This branch takes a batch as a JSONArray, not an object.
                val array = args.firstOrNull() as? JSONArray ?: return
                for (index in 0 until array.length()) {
                    // Each element is parsed on its own and emitted in array order; optJSONObject
                    // gives null for non-object elements, and any null parse result is skipped.
                    owner.parseMessage(array.optJSONObject(index))?.let(owner.messages::tryEmit)
                }
            }

            // Typing start and stop both pass the raw argument, told apart only by the flag.
            14 ->
                owner.onTyping(args.firstOrNull(), true)
            15 ->
                owner.onTyping(args.firstOrNull(), false)
            16 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // readAt is 0 when absent, and an empty lastReadMessageId becomes null.
                owner.readEvents.tryEmit(
                    ReadEvent(
                        userId = data.optString("userId"),
                        conversationId = data.optString("conversationId"),
                        readAt = data.optLong("readAt"),
                        lastReadMessageId = data.optString("lastReadMessageId").takeIf { it.isNotEmpty() },
                    ),
                )
            }

            17 -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                // Only the conversation id is emitted, and only when it is non-empty.
                data.optString("conversationId")
                    .takeIf { it.isNotEmpty() }
                    ?.let { owner.pinsUpdated.tryEmit(it) }
            }

            else ->
                owner.friendRequestUpdates.tryEmit(Unit)
        }
    }
}
