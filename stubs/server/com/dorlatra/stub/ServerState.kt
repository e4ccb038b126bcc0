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

    fun befriend(a: String, b: String) {
        friends.getOrPut(a) { ConcurrentHashMap.newKeySet() }.add(b)
        friends.getOrPut(b) { ConcurrentHashMap.newKeySet() }.add(a)
    }

    /** The private chat of two users, made on first use. */
    fun privateConversation(a: String, b: String): StubConversation = synchronized(conversations) {
        conversations.values.firstOrNull { it.type == "private" && it.members.toSet() == setOf(a, b) }
            ?: StubConversation("c${conversations.size + 1}", "private", mutableListOf(a, b)).also { conversations[it.id] = it }
    }

    /** Each user's settings, by user id; a user without an entry has the defaults. */
    val settings = ConcurrentHashMap<String, UserSettingsRow>()

    fun settingsOf(userId: String): UserSettingsRow = settings[userId] ?: UserSettingsRow()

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
    val phone: String,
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
)

/** One logged-in device of a user. */
class DeviceSessionRow(
    val id: String,
    val userId: String,
    val deviceId: String,
    val device: String,
    @Volatile var accessToken: String,
    @Volatile var refreshToken: String,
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
)
