/*
 * Turns raw socket.io event payloads into typed values on the SignalingClient. Each listener
 * instance is bound to one integer index, and call() reads the first argument as a JSONObject,
 * checks its required id and either sets connectionState or pushes a value into the matching
 * client flow. Several indices share one handler, so the same output flow can be fed by different
 * wire events with different key names. Payloads that are not JSONObjects, or that lack a required
 * non-empty id, are dropped without any emission.
 */
package app.events

import android.util.Log
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.data.model.MessageReaction
import io.socket.emitter.Emitter
import org.json.JSONObject

// One listener class serves every socket event; eventIndex selects the handler.
class SocketEventListener(val client: SignalingClient, val eventIndex: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Indices 0, 11 and 22 set connectionState directly, and the rest use tryEmit, which does
        // not suspend, so each branch finishes inline on whatever thread the socket library calls
        // the listener from.
        when (eventIndex) {
            0 -> client.connectionState.value = ConnectionState.CONNECTED
            1 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("msgId").takeIf { it.isNotEmpty() } }?.let { msgId -> client.messageRevoked.tryEmit(msgId) })
            }
            2 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("msgId").takeIf { it.isNotEmpty() } }?.let { msgId -> client.messageRead.tryEmit(msgId) })
            }
            3 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optJSONArray("msgIds") }?.let { arr: org.json.JSONArray -> (0 until arr.length()).mapNotNull { i -> arr.optString(i).takeIf { it.isNotEmpty() } }.takeIf { it.isNotEmpty() } }?.let { ids -> client.messagesRead.tryEmit(ids) })
            }
            4 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("conversationId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationRead.tryEmit(cid) })
            }
            5 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val msgId = d.optString("msgId")
                    // Array entries that are not objects are skipped, a reaction without userIds
                    // gets an empty list, and a missing reactions array yields an empty list
                    // instead of aborting.
                    val reactions = d.optJSONArray("reactions")?.let { arr: org.json.JSONArray -> (0 until arr.length()).mapNotNull { i -> arr.optJSONObject(i)?.let { obj -> MessageReaction(obj.optString("emoji"), obj.optInt("count"), obj.optJSONArray("userIds")?.let { ua: org.json.JSONArray -> (0 until ua.length()).map { j -> ua.optString(j) } } ?: emptyList()) } } } ?: emptyList()
                    // An empty reactions list is still emitted, so an update carrying zero
                    // reactions reaches subscribers as long as msgId is present.
                    if (msgId.isNotEmpty()) client.reactionUpdated.tryEmit(ReactionEvent(msgId, reactions))
                }
            }
            in 6..7 -> client.callRejected.tryEmit(Unit)
            in 8..10 -> client.callEnded.tryEmit(Unit)
            11 -> client.connectionState.value = ConnectionState.DISCONNECTED
            // The nested features object is turned back into text and decoded with the client's
            // codec; a decode failure is swallowed by runCatching and nothing is emitted.
            12 -> {
                (args[0] as? JSONObject)?.optJSONObject("features")?.let { fj -> runCatching { client.jsonCodec.decodeFromString(Features.serializer(), fj.toString()) }.getOrNull() }?.let { client.featuresUpdated.tryEmit(it) }
            }
            13 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("userId").takeIf { it.isNotEmpty() } }?.let { uid -> client.presenceUpdated.tryEmit(PresenceEvent(uid, true)) })
            }
            14 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("userId").takeIf { it.isNotEmpty() } }?.let { uid -> client.presenceUpdated.tryEmit(PresenceEvent(uid, false)) })
            }
            15 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val msgId = d.optString("msgId").takeIf { it.isNotEmpty() } ?: return@let
                    // Only msgId is checked, so content and conversationId arrive as empty strings
                    // when their keys are absent.
                    client.messageEdited.tryEmit(MessageEditedEvent(msgId, d.optString("content"), d.optString("conversationId")))
                }
            }
            // Indices 16 and 24 both read convId and feed conversationMuted.
            16 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("convId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationMuted.tryEmit(cid) })
            }
            in 17..18 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("conversationId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationUpdated.tryEmit(cid) })
            }
            in 19..20 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("id").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationRemoved.tryEmit(cid) })
            }
            // Indices 19 to 21 and 23 all feed conversationRemoved, but 19 and 20 read the id key
            // while 21 and 23 read conversationId.
            21 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("conversationId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationRemoved.tryEmit(cid) })
            }
            22 -> {
                client.connectionState.value = ConnectionState.DISCONNECTED
                // Unlike index 11, a connection error also logs every argument, joined with
                // commas, under the SocketManager tag.
                Log.w("SocketManager", "connect_error: ${args.joinToString()}")
            }
            23 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("conversationId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationRemoved.tryEmit(cid) })
            }
            24 -> {
                ((args[0] as? JSONObject)?.let { d -> d.optString("convId").takeIf { it.isNotEmpty() } }?.let { cid -> client.conversationMuted.tryEmit(cid) })
            }
            25 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val packetId = d.optString("packetId").takeIf { it.isNotEmpty() } ?: return@let
                    // Only packetId is required; a missing userId or username becomes an empty
                    // string and a missing amount becomes 0.
                    client.redPacketClaimed.tryEmit(RedPacketClaimedEvent(packetId = packetId, userId = d.optString("userId"), username = d.optString("username"), amount = d.optInt("amount")))
                }
            }
            26 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val callerId = d.optString("from").takeIf { it.isNotEmpty() } ?: return@let
                    // The call type falls back to audio, and the caller name to an empty string
                    // when the caller object is absent.
                    client.incomingCall.tryEmit(CallIncomingEvent(callerId, d.optString("type", "audio"), (d.optJSONObject("caller")?.optString("name") ?: "")))
                }
            }
            27 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val from = d.optString("from").takeIf { it.isNotEmpty() } ?: return@let
                    // A missing accepted flag reads as false, the same value as an explicit
                    // rejection.
                    client.callResponded.tryEmit(CallResponseEvent(from, d.optBoolean("accepted")))
                }
            }
            28 -> {
                (args[0] as? JSONObject)?.let { d ->
                    val from = d.optString("from").takeIf { it.isNotEmpty() } ?: return@let
                    // Both the sender and offer.sdp must be non-empty, so a payload without the
                    // offer object stops here.
                    val sdp = (d.optJSONObject("offer")?.optString("sdp") ?: "").takeIf { it.isNotEmpty() } ?: return@let
                    client.callSdpOffered.tryEmit(CallSdpEvent(from, sdp))
                }
            }
            else -> {
                (args[0] as? JSONObject)?.let { d ->
                    val from = d.optString("from").takeIf { it.isNotEmpty() } ?: return@let
                    // The else branch takes index 29 and any other unlisted index; it mirrors the
                    // offer case but reads answer.sdp.
                    val sdp = (d.optJSONObject("answer")?.optString("sdp") ?: "").takeIf { it.isNotEmpty() } ?: return@let
                    client.callSdpAnswered.tryEmit(CallSdpEvent(from, sdp))
                }
            }
        }
    }
}
