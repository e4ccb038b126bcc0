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

    /** Access token -> when it expires (epoch ms); a token without an entry does not expire. */
    val tokenExpiry = ConcurrentHashMap<String, Long>()

    /** How long a new access token lives. */
    @Volatile
    var accessTokenMillis = 60 * 60 * 1000L

    val users = ConcurrentHashMap<String, StubUser>()

    /** Logged-in devices, by session id. */
    val sessions = ConcurrentHashMap<String, DeviceSessionRow>()

    fun userIdFor(token: String?): String? {
        val id = token?.let { tokens[it] } ?: return null
        val expiry = tokenExpiry[token]
        return if (expiry != null && expiry < System.currentTimeMillis()) null else id
    }

    /** Private chats and groups, by conversation id. */
    val conversations = ConcurrentHashMap<String, StubConversation>()

    /** Friends: user id -> the ids of that user's friends (kept both ways). */
    val friends = ConcurrentHashMap<String, MutableSet<String>>()

    fun areFriends(a: String, b: String): Boolean = friends[a]?.contains(b) == true

    /** Blocks: user id -> the users that user blocked. */
    private val blocked = ConcurrentHashMap<String, MutableSet<String>>()

    fun blockedBy(userId: String): MutableSet<String> = blocked.getOrPut(userId) { ConcurrentHashMap.newKeySet() }

    fun hasBlocked(userId: String, other: String): Boolean = blocked[userId]?.contains(other) == true

    /** The groups both users are members of. */
    fun sharedGroups(a: String, b: String): List<StubConversation> =
        conversations.values.filter { it.type == "group" && a in it.members && b in it.members }

    fun befriend(a: String, b: String) {
        friends.getOrPut(a) { ConcurrentHashMap.newKeySet() }.add(b)
        friends.getOrPut(b) { ConcurrentHashMap.newKeySet() }.add(a)
    }

    /** The private chat of two users, made on first use. */
    fun privateConversation(a: String, b: String): StubConversation = synchronized(conversations) {
        conversations.values.firstOrNull { it.type == "private" && it.members.toSet() == setOf(a, b) }
            ?: StubConversation(newId("c"), "private", mutableListOf(a, b)).also { conversations[it.id] = it }
    }

    private val lastIds = ConcurrentHashMap<String, java.util.concurrent.atomic.AtomicLong>()

    /** A new id: [prefix] and a number never given before with it, so an id stays unique after a delete. */
    fun newId(prefix: String): String = prefix + lastIds.computeIfAbsent(prefix) { java.util.concurrent.atomic.AtomicLong() }.incrementAndGet()

    /** Finished 1:1 calls, oldest first: the call history. */
    val callLogs = java.util.concurrent.CopyOnWriteArrayList<StubCallLog>()
    /** Favourites (collected messages), by id. */
    val favorites = ConcurrentHashMap<String, StubFavorite>()

    /** Each user's settings, by user id; a user without an entry has the defaults. */
    val settings = ConcurrentHashMap<String, UserSettingsRow>()

    fun settingsOf(userId: String): UserSettingsRow = settings[userId] ?: UserSettingsRow()

    /** Push tokens (FCM or GeTui) of each user's devices, by user id. */
    val deviceTokens = ConcurrentHashMap<String, MutableSet<String>>()

    /** Every message sent, in order; ids are increasing numbers (the history's paging cursor). */
    val messages = java.util.concurrent.CopyOnWriteArrayList<StubMessage>()

    private val lastMessageId = java.util.concurrent.atomic.AtomicLong()

    fun nextMessageId(): String = lastMessageId.incrementAndGet().toString()

    fun messagesOf(conversationId: String): List<StubMessage> = messages.filter { it.conversation_id == conversationId }

    /** The messages of [conversation] that [userId] sees: not recalled, nor cleared or deleted by that user. */
    fun visibleTo(conversation: StubConversation, userId: String): List<StubMessage> {
        val cleared = conversation.clearedUpTo[userId] ?: 0
        val deleted = conversation.deletedFor[userId].orEmpty()
        return messagesOf(conversation.id).filter { it.deleted == 0 && it.seq > cleared && it.id !in deleted }
    }

    /** Moments, by id; their likes, comments and the notifications they made are in MomentsRoutes. */
    val moments = ConcurrentHashMap<String, StubMoment>()

    /** Makes every access token given so far expire now. */
    fun expireAccessTokens() {
        tokens.keys.forEach { tokenExpiry[it] = 0L }
    }
}

/** A registered user. */
class StubUser(
    val id: String,
    var username: String,
    @Volatile var phone: String,
    @Volatile var password: String,
    val vxinId: String,
    /** This user's own invite code, given to friends who register. */
    val inviteCode: String,
    val invitedBy: String?,
    @Volatile var avatar: String = "",
    @Volatile var bio: String? = null,
)

/** A private chat (two members) or a group. */
class StubConversation(
    val id: String,
    /** "private" or "group" */
    val type: String,
    val members: MutableList<String>,
    @Volatile var name: String = "",
    @Volatile var ownerId: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
) {
    // a group's own fields
    @Volatile var announcement: String = ""
    @Volatile var avatar: String = ""
    val admins: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Members' nicknames in the group, by user id. */
    val nicknames = ConcurrentHashMap<String, String>()
    @Volatile var muteAll = false
    @Volatile var noPrivateChat = false
    @Volatile var noAddFriend = false
    /** The token of the group's QR code, made on first use. */
    @Volatile var qrToken: String? = null
    /** Per member: the id of the last message read, and of the last one cleared from their history. */
    val readUpTo = ConcurrentHashMap<String, Long>()
    val clearedUpTo = ConcurrentHashMap<String, Long>()
    /** Per member: the ids of the messages deleted from that member's history only. */
    val deletedFor = ConcurrentHashMap<String, MutableSet<String>>()

    fun deleteFor(userId: String, messageId: String) {
        deletedFor.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += messageId
    }

    /** Burn after reading: a read message goes this many seconds after it was read; 0: off. */
    @Volatile var burnAfter = 0
    /** Members' chat backgrounds (URLs), by user id. */
    val backgrounds = ConcurrentHashMap<String, String>()
    val pinnedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val mutedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Members who deleted the conversation from their list, until a new message comes. */
    val hiddenFor: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** A favourite of a user: "text", "image", "file" or "video". */
class StubFavorite(
    val id: String,
    val userId: String,
    val type: String,
    val content: String,
    val fileUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
)

/** A message, with the fields of the app's Message. */
@Serializable
data class StubMessage(
    val id: String,
    val conversation_id: String,
    val sender_id: String,
    val senderName: String,
    val type: String = "text",
    var content: String = "",
    val file_url: String? = null,
    val reply_to_id: String? = null,
    /** epoch seconds */
    val created_at: Long = System.currentTimeMillis() / 1000,
    var edited: Int = 0,
    var deleted: Int = 0,
    val clientMessageId: String? = null,
) {
    val seq: Long get() = id.toLong()
}

/** One logged-in device of a user. */
class DeviceSessionRow(
    val id: String,
    val userId: String,
    val deviceId: String,
    val device: String,
    @Volatile var accessToken: String,
    @Volatile var refreshToken: String,
)

/** A finished 1:1 call; [duration] in seconds from the answer, 0 if it was not answered. */
class StubCallLog(
    val id: String,
    val callerId: String,
    val calleeId: String,
    /** "audio" or "video" */
    val type: String,
    val duration: Int,
    val createdAt: Long,
)

/** A user's notification and privacy settings (the app's `UserSettings`). */
@Serializable
data class UserSettingsRow(
    val messageNotify: Boolean = true,
    val vibrate: Boolean = true,
    val sound: Boolean = true,
    val quietHoursStart: String = "",
    val quietHoursEnd: String = "",
    val momentsVisibleDays: Int = 0,
    val detailPreview: Boolean = true,
    val quietEnabled: Boolean = false,
    val addByVxinId: Boolean = true,
    val addByPhone: Boolean = true,
    val requireVerify: Boolean = true,
    val noDirectGroupInvite: Boolean = false,
)

