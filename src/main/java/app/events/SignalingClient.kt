package app.events

import com.dorlatra.app.data.model.Message
import io.socket.client.Ack
import io.socket.client.Socket
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import message.MessageScope
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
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
    var socket: Socket? = null

    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    /** New messages. */
    val messages = events<Message>()

    val typingEvents = events<Any>()
    val readReceipts = events<Any>()
    val reactions = events<Any>()
    val messageEvents = events<Any>()
    val uploadProgress = events<Any>()
    val deliveryEvents = events<Any>()
    val presenceEvents = events<Any>()
    val callEvents = events<Any>()
    val mediaEvents = events<Any>()
    val errorEvents = events<Any>()
    val syncEvents = events<Any>()
    val groupEvents = events<Any>()
    val inboxEvents = events<Any>()
    val draftEvents = events<Any>()
    val pinEvents = events<Any>()
    val archiveEvents = events<Any>()
    val unreadCountState = MutableStateFlow(0)

    /** Friend requests changed. */
    val friendRequestUpdates = events<Unit>()

    /** Sends a message over the socket; the server's ack carries the stored message. */
    suspend fun sendMessage(
        conversationId: String,
        content: String,
        clientMessageId: String,
        type: String,
        parentScope: MessageScope?
    ): Result<Message> = runCatching {
        val socket = socket?.takeIf { it.connected() } ?: throw IOException("未连接到服务器")
        val payload = JSONObject()
            .put("conversationId", conversationId)
            .put("content", content)
            .put("clientMessageId", clientMessageId)
            .put("type", type)
        suspendCancellableCoroutine { cont ->
            socket.emit("send_message", payload, Ack { args ->
                val answer = args.firstOrNull() as? JSONObject
                val error = answer?.optString("error").orEmpty()
                if (answer == null || error.isNotEmpty()) {
                    cont.resumeWithException(IOException(error.ifEmpty { "发送失败" }))
                } else {
                    cont.resume(jsonCodec.decodeFromString(Message.serializer(), answer.toString()))
                }
            })
        }
    }

    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 64)
}
