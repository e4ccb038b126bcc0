package store

import android.content.Context
import com.dorlatra.app.data.model.Message
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import message.MessageScope

/**
 * What this device keeps per conversation and account: the draft and the outbox of unsent messages ([prefix] "outbox").
 * [messageCache] is the same kind of list under "messages": the message cache that the chat's other designs
 * (ChatEventCollector, MessageCacheSaver, PendingMessagesLoadCoroutine) keep; the running ChatViewModel keeps none.
 */
open class ConversationCache @JvmOverloads constructor(
    @ApplicationContext private val context: Context,
    private val unreadTracker: UnreadTracker,
    private val prefix: String = "outbox",
) {
    /**
     * One file holds every kind, under keys such as "draft:u1:c9", "outbox:u1:c9" and
     * "messages:u1:c9".
     */
    private val prefs = context.getSharedPreferences("vxin_conversations", Context.MODE_PRIVATE)
    private val messages = ListSerializer(Message.serializer())
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * This uses the account that is current now, not a fixed one.
     */
    fun getDraft(conversationId: String): String = getDraft(conversationId, unreadTracker.userId())

    /** The draft of [userId]'s account (LoadDraftsCoroutine). */
    fun getDraft(conversationId: String, userId: String): String =
        prefs.getString("draft:$userId:$conversationId", "").orEmpty()

    fun saveDraft(conversationId: String, text: String) {
        prefs.edit().putString("draft:${unreadTracker.userId()}:$conversationId", text).apply()
    }

    // the names the drafts' other designs give: LoadDraftsCoroutine's session, DraftMapBuilder's read and scopeProvider
    val session: UnreadTracker get() = unreadTracker

    @JvmField
    val scopeProvider: UnreadTracker = unreadTracker

    fun read(conversationId: String, userId: String): String = getDraft(conversationId, userId)

    /**
     * A missing key gives an empty list. Unknown JSON fields in stored messages are skipped, so
     * older entries still load.
     */
    fun load(conversationId: String, scope: MessageScope): List<Message> =
        prefs.getString("$prefix:${scope.userId}:$conversationId", null)?.let { json.decodeFromString(messages, it) }.orEmpty()

    /**
     * A message with the same id is dropped first, so put replaces it: [a, b, c] put b' gives [a,
     * c, b'].
     */
    fun put(conversationId: String, message: Message, scope: MessageScope) =
        save(conversationId, load(conversationId, scope).filterNot { it.id == message.id } + message, scope)

    /**
     * An unknown id leaves the list as it was, but it is still written back.
     */
    fun remove(conversationId: String, messageId: String, scope: MessageScope) =
        save(conversationId, load(conversationId, scope).filterNot { it.id == messageId }, scope)

    /**
     * apply() writes in the background; reads that follow in this process already see the new
     * value.
     */
    fun save(conversationId: String, list: List<Message>, scope: MessageScope) {
        prefs.edit().putString("$prefix:${scope.userId}:$conversationId", json.encodeToString(messages, list)).apply()
    }

    /**
     * This stores an empty list ("[]") rather than removing the key; load gives an empty list
     * either way. messageCache shares this file and tracker and differs only by prefix.
     */
    fun clear(conversationId: String, scope: MessageScope) = save(conversationId, emptyList(), scope)

    /** The message cache beside this outbox. */
    val messageCache: ConversationCache by lazy { ConversationCache(context, unreadTracker, "messages") }
}
