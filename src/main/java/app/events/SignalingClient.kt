/*
 * Keeps one socket.io connection to the server, opened with the stored access token over the
 * WebSocket transport only, and turns server events into hot flows that other code collects.
 * connect registers one SocketEventListener for each SOCKET_EVENTS entry and one
 * CallSocketListener for each CALL_EVENTS entry, passing the entry's list index, so those
 * listeners must read indices in the same order as the lists. connect and disconnect are
 * synchronized around the volatile socket field. sendMessage and sendCallResponse read that field
 * without the lock and act only while it is set. sendMessage turns the emit's acknowledgement into
 * a suspending Result.
 */
package app.events

import com.dorlatra.app.data.model.Features
import com.dorlatra.app.data.model.Message
import io.socket.client.AckWithTimeout
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import java.io.IOException
import java.net.URI
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import message.MessageScope
import org.json.JSONObject
import store.SecureStore
import store.TokenStore
import store.UnreadTracker

/** The socket.io connection to the server and the events it brings. */
class SignalingClient(
    private val secureStore: SecureStore,
    private val tokenStore: TokenStore,
    private val unreadTracker: UnreadTracker,
    val jsonCodec: Json
) {
    /**
     * Null before connect and after disconnect. connect sets it before the handshake finishes, so
     * a second connect returns early even while the socket is still connecting.
     */
    @Volatile
    var socket: Socket? = null

    /**
     * connect sets CONNECTING and disconnect sets DISCONNECTED; nothing in this class sets any
     * other state.
     */
    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    /** New messages. */
    val messages = events<Message>()

    /**
     * Like every flow built by events(), this has no replay, so anything emitted before a
     * collector subscribes is dropped.
     */
    val messageRevoked = events<String>()
    val messageRead = events<String>()
    val messagesRead = events<List<String>>()
    val conversationRead = events<String>()
    val reactionUpdated = events<ReactionEvent>()
    val callRejected = events<Unit>()
    val callEnded = events<Unit>()
    val featuresUpdated = events<Features>()
    val presenceUpdated = events<PresenceEvent>()
    val messageEdited = events<MessageEditedEvent>()
    val conversationMuted = events<String>()
    val conversationUpdated = events<String>()
    val conversationRemoved = events<String>()
    val redPacketClaimed = events<RedPacketClaimedEvent>()
    val incomingCall = events<CallIncomingEvent>()
    val callResponded = events<CallResponseEvent>()
    val callSdpOffered = events<CallSdpEvent>()
    val callSdpAnswered = events<CallSdpEvent>()
    val callIce = events<CallIceEvent>()
    val callEnd = events<CallEndEvent>()
    val groupCallInvite = events<GroupCallInviteEvent>()
    val groupCallStarted = events<GroupCallStartedEvent>()
    val groupCallPeers = events<GroupCallPeersEvent>()
    val groupPeerJoined = events<GroupCallPeerEvent>()
    val groupPeerLeft = events<GroupCallPeerEvent>()
    val groupOffers = events<GroupCallSdpEvent>()
    val groupAnswers = events<GroupCallSdpEvent>()
    val groupIce = events<GroupCallIceEvent>()
    val groupCallError = events<GroupCallErrorEvent>()
    val groupCallEnded = events<GroupCallEndedEvent>()
    val readEvents = events<ReadEvent>()
    val pinsUpdated = events<String>()

    val typingEvents = events<TypingEvent>()
    val uploadProgress = events<Any>()
    val deliveryEvents = events<Any>()
    val callEvents = events<Any>()
    val mediaEvents = events<Any>()
    val errorEvents = events<Any>()
    val syncEvents = events<Any>()
    val groupEvents = events<Any>()
    val inboxEvents = events<Any>()
    val draftEvents = events<Any>()
    val archiveEvents = events<Any>()
    /**
     * Starts at 0; nothing in this class changes it.
     */
    val unreadCountState = MutableStateFlow(0)

    /** Friend requests changed. */
    val friendRequestUpdates = events<Unit>()

    /** Connects to the server address with the access token, once; events flow until [disconnect]. */
    @Synchronized
    fun connect() {
        // A live socket makes connect a no-op, so reconnecting needs disconnect first.
        if (socket != null) return
        // Without a non-blank token connect does nothing and connectionState is left as it was.
        val token = tokenStore.accessToken?.takeIf { it.isNotBlank() } ?: return
        // The token is sent both in the auth payload and in the query string.
        val options = IO.Options.builder()
            .setAuth(mapOf("token" to token))
            .setQuery("token=$token")
            .setTransports(arrayOf(WebSocket.NAME))
            .build()
        val socket = IO.socket(URI.create(tokenStore.baseUrl()), options)
        // Each listener gets the event's position, e.g. "message_read" reaches SocketEventListener
        // with index 2 and "typing" reaches CallSocketListener with index 14.
        SOCKET_EVENTS.forEachIndexed { index, event -> socket.on(event, SocketEventListener(this, index)) }
        CALL_EVENTS.forEachIndexed { index, event -> socket.on(event, CallSocketListener(this, index)) }
        connectionState.value = ConnectionState.CONNECTING
        // The field is set before socket.connect(), but sendMessage still refuses the socket until
        // connected() is true.
        this.socket = socket
        socket.connect()
    }

    @Synchronized
    fun disconnect() {
        val socket = socket ?: return
        // The field is cleared first, so sendMessage and sendCallResponse stop using this socket
        // at once.
        this.socket = null
        // Removes every listener, so no further events reach the flows after disconnect.
        socket.off()
        socket.disconnect()
        connectionState.value = ConnectionState.DISCONNECTED
    }

    /** Sends a message over the socket; the server's ack carries the stored message. */
    suspend fun sendMessage(
        conversationId: String,
        content: String,
        clientMessageId: String,
        type: String,
        parentScope: MessageScope?,
        replyToId: String? = null
    ): Result<Message> = runCatching {
        // With no socket, or one not yet connected, this fails at once, and runCatching returns it
        // as a Result failure.
        val socket = socket?.takeIf { it.connected() } ?: throw IOException("未连接到服务器")
        // In org.json, put with a null value removes the key, so a null replyToId leaves the key
        // out of the payload.
        val payload = JSONObject()
            .put("conversationId", conversationId)
            .put("content", content)
            .put("clientMessageId", clientMessageId)
            .put("type", type)
            .put("replyToId", replyToId)
        suspendCancellableCoroutine { cont ->
            socket.emit("send_message", payload, object : AckWithTimeout(30_000) {
                // A missing answer or a non-empty "error" field fails with that text, or with the
                // generic text when the error is empty. A decode failure also resumes the
                // coroutine as a failure through the inner runCatching.
                override fun onSuccess(vararg args: Any?) {
                    val answer = args.firstOrNull() as? JSONObject
                    val error = answer?.optString("error").orEmpty()
                    if (answer == null || error.isNotEmpty()) {
                        cont.resumeWithException(IOException(error.ifEmpty { "发送失败" }))
                    } else {
                        cont.resumeWith(runCatching { jsonCodec.decodeFromString(Message.serializer(), answer.toString()) })
                    }
                }

                // no answer in time, or the connection closed before it came
                override fun onTimeout() {
                    // Runs when 30 000 ms pass without an acknowledgement.
                    cancelTimer()
                    cont.resumeWithException(IOException("发送失败"))
                }
            })
        }
    }

    /** Accepts or rejects the call that [to] rang us with. */
    fun sendCallResponse(to: String, accepted: Boolean) {
        // Does nothing when there is no socket, and no acknowledgement is awaited.
        socket?.emit("call:response", JSONObject().put("to", to).put("accepted", accepted))
    }

    /** A message from the server's JSON, or null when it isn't one. */
    fun parseMessage(payload: Any?): Message? =
        (payload as? JSONObject)?.let { runCatching { jsonCodec.decodeFromString(Message.serializer(), it.toString()) }.getOrNull() }
            ?.takeIf { it.id.isNotEmpty() }

    fun onTyping(payload: Any?, typing: Boolean) {
        // Payloads that are not a JSONObject, or that lack a conversationId, are ignored. A
        // missing userId becomes "", because optString returns an empty string for an absent key.
        val data = payload as? JSONObject ?: return
        val conversationId = data.optString("conversationId").takeIf { it.isNotEmpty() } ?: return
        typingEvents.tryEmit(TypingEvent(conversationId, data.optString("userId"), typing))
    }

    /**
     * Holds up to 64 unconsumed values for slow collectors. With the default SUSPEND overflow,
     * tryEmit returns false and drops the value once the buffer is full.
     */
    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 64)

    /**
     * List positions are the listener indices, so inserting or reordering entries shifts every
     * later index.
     */
    companion object {
        /** The server's events, in the order of SocketEventListener's event index. */
        val SOCKET_EVENTS = listOf(
            Socket.EVENT_CONNECT, "message_recalled", "message_read", "messages_read", "conversation_read",
            "reactions_updated", "call:rejected", "call:busy", "call:ended", "call:cancelled", "call:timeout",
            Socket.EVENT_DISCONNECT, "features_updated", "user_online", "user_offline", "message_edited",
            "conversation_muted", "conversation_updated", "conversation_pinned", "conversation_deleted",
            "group_dissolved", "group_left", Socket.EVENT_CONNECT_ERROR, "group_kicked", "conversation_unmuted",
            "red_packet_claimed", "call:incoming", "call:response", "call:offer", "call:answer"
        )

        /** The server's events, in the order of CallSocketListener's event type. */
        val CALL_EVENTS = listOf(
            "call:ice", "call:end", "group_call:invite", "new_message", "group_call:started", "group_call:peers",
            "group_call:peer_joined", "group_call:peer_left", "group_call:offer", "group_call:answer", "group_call:ice",
            "group_call:error", "group_call:ended", "messages_batch", "typing", "stop_typing", "read_receipt",
            "pins_updated", "friend_request"
        )
    }
}
