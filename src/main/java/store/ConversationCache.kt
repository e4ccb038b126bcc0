package store

import android.content.Context
import com.dorlatra.app.data.model.Message
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import message.MessageScope

/** What this device keeps per conversation and account: the draft and the outbox of unsent messages. */
open class ConversationCache(@ApplicationContext private val context: Context, private val unreadTracker: UnreadTracker) {
    private val prefs = context.getSharedPreferences("vxin_conversations", Context.MODE_PRIVATE)
    private val messages = ListSerializer(Message.serializer())
    private val json = Json { ignoreUnknownKeys = true }

    fun getDraft(conversationId: String): String =
        prefs.getString("draft:${unreadTracker.userId()}:$conversationId", "").orEmpty()

    fun saveDraft(conversationId: String, text: String) {
        prefs.edit().putString("draft:${unreadTracker.userId()}:$conversationId", text).apply()
    }

    fun load(conversationId: String, scope: MessageScope): List<Message> =
        prefs.getString("outbox:${scope.userId}:$conversationId", null)?.let { json.decodeFromString(messages, it) }.orEmpty()

    fun put(conversationId: String, message: Message, scope: MessageScope) =
        save(conversationId, load(conversationId, scope).filterNot { it.id == message.id } + message, scope)

    fun remove(conversationId: String, messageId: String, scope: MessageScope) =
        save(conversationId, load(conversationId, scope).filterNot { it.id == messageId }, scope)

    private fun save(conversationId: String, list: List<Message>, scope: MessageScope) {
        prefs.edit().putString("outbox:${scope.userId}:$conversationId", json.encodeToString(messages, list)).apply()
    }
}
