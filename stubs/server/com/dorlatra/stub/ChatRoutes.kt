// Server stand-in for the Vxin backend, used by the tests and the start command: conversations and messages.
package com.dorlatra.stub

import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable
private data class OtherUserDto(val id: String, val username: String, val avatar: String)

@Serializable
private data class ConversationDto(
    val id: String,
    val type: String,
    val name: String,
    val avatar: String,
    val otherUser: OtherUserDto?,
    val unreadCount: Int,
    val isPinned: Boolean,
    val mutedFlag: Int,
    val last_message: String?,
    /** epoch ms */
    val last_message_at: Long?,
    /** My chat background's URL; empty: none. */
    val background: String,
    /** Burn after reading, in seconds; 0: off. */
    val burnAfter: Int,
)

@Serializable
private data class FileDto(val id: String, val type: String, val content: String, val file_url: String, val created_at: Long, val senderName: String)

@Serializable
private data class MentionDto(val id: String, val message_id: String, val conversation_id: String, val senderName: String, val content: String, val created_at: Long)

@Serializable
private data class SearchResultDto(val id: String, val conversation_id: String, val convName: String, val convType: String, val otherUser: OtherUserDto?)

@Serializable
private data class ReadBody(val messageId: String? = null)

@Serializable
private data class MuteBody(val mutedFlag: Int)

@Serializable
private data class PinBody(val is_pinned: Int)

@Serializable
private class DeleteBody(val forAll: Boolean = false, val recall: Boolean = false)

private const val FILE_HELPER = "文件传输助手"

/** Red packets and transfers: messages that only the wallet routes post, as they move the coins. */
val MONEY_TYPES = setOf("red_packet", "transfer")

/** A 403 if [from] may not post in [conversation]: a plain member of a group muted for all, or to a peer who blocked them. */
fun ServerState.requireMayPost(conversation: StubConversation, from: String) {
    if (conversation.type == "group" && conversation.muteAll && conversation.roleOf(from) == "member") throw HttpError(403, "全员禁言中，仅群主和管理员可以发言")
    if (conversation.type == "private" && conversation.members.any { it != from && hasBlocked(it, from) }) throw HttpError(403, "消息已发出，但被对方拒收了")
}

/**
 * Stores a message and sends it as `new_message` to every member's sockets but [fromSocket]; the deleted see the chat again.
 * A group member who blocked the sender gets none of it.
 */
fun StubServer.deliver(message: StubMessage, fromSocket: String? = null): StubMessage {
    val conversation = state.conversations[message.conversation_id] ?: throw HttpError(404, "会话不存在")
    state.requireMayPost(conversation, message.sender_id)
    state.messages += message
    val json = toJson(message)
    conversation.members.distinct().forEach { member ->
        if (state.hasBlocked(member, message.sender_id)) {
            conversation.deleteFor(member, message.id)
            return@forEach
        }
        conversation.hiddenFor -= member
        sockets.socketsOf(member).filter { it.id != fromSocket }.forEach { it.emit("new_message", json) }
    }
    return message
}

/** Sends [event] to every member of [conversation]. */
fun StubServer.toMembers(conversation: StubConversation, event: String, payload: JsonElement) =
    conversation.members.distinct().forEach { sockets.emitTo(it, event, payload) }

fun StubServer.chatRoutes() {
    fun Call.conversation(me: String): StubConversation =
        state.conversations[param("conversationId")]?.takeIf { me in it.members } ?: throw HttpError(404, "会话不存在")

    fun toOthers(conversation: StubConversation, me: String, event: String, payload: JsonElement) =
        conversation.members.distinct().filter { it != me }.forEach { sockets.emitTo(it, event, payload) }

    fun recalled(message: StubMessage) = buildJsonObject { put("msgId", message.id); put("conversationId", message.conversation_id) }

    /** Burn after reading: the messages go from the server, and from both ends, the conversation's seconds after they were read. */
    fun burn(conversation: StubConversation, read: List<StubMessage>) {
        if (read.isEmpty() || conversation.burnAfter <= 0) return
        timer.schedule({
            read.filter { it.deleted == 0 }.forEach { it.deleted = 1; toMembers(conversation, "message_recalled", recalled(it)) }
        }, conversation.burnAfter.toLong(), TimeUnit.SECONDS)
    }

    fun otherUser(conversation: StubConversation, me: String): OtherUserDto? =
        if (conversation.type != "private") null
        else (conversation.members.firstOrNull { it != me } ?: me).let { state.users[it] }?.let { OtherUserDto(it.id, it.username, it.avatar) }

    fun dto(conversation: StubConversation, me: String): ConversationDto {
        val shown = state.visibleTo(conversation, me)
        val last = shown.lastOrNull()
        val read = conversation.readUpTo[me] ?: 0
        val other = otherUser(conversation, me)
        return ConversationDto(
            id = conversation.id,
            type = conversation.type,
            name = if (conversation.type == "group") conversation.name else if (other?.id == me) FILE_HELPER else other?.username.orEmpty(),
            avatar = other?.avatar.orEmpty(),
            otherUser = other,
            unreadCount = shown.count { it.sender_id != me && it.seq > read },
            isPinned = me in conversation.pinnedBy,
            mutedFlag = if (me in conversation.mutedBy) 1 else 0,
            last_message = last?.let { if (it.type == "text") it.content else "[${it.type}]" },
            last_message_at = last?.let { it.created_at * 1000 },
            background = conversation.backgrounds[me].orEmpty(),
            burnAfter = conversation.burnAfter,
        )
    }

    router.get("api/conversations") {
        val me = requireUser()
        val mine = state.conversations.values.filter { me in it.members && me !in it.hiddenFor }.map { dto(it, me) }
        toJson(mine.sortedWith(compareByDescending<ConversationDto> { it.isPinned }.thenByDescending { it.last_message_at ?: 0L }))
    }

    router.get("api/conversations/file-helper") {
        val me = requireUser()
        buildJsonObject { put("conversationId", state.privateConversation(me, me).id) }
    }

    router.delete("api/conversations/{conversationId}") {
        val me = requireUser()
        val conversation = conversation(me)
        conversation.hiddenFor += me
        sockets.emitTo(me, "conversation_deleted", buildJsonObject { put("id", conversation.id) })
        Unit
    }

    router.post("api/conversations/{conversationId}/read") {
        val me = requireUser()
        val conversation = conversation(me)
        val upTo = body<ReadBody>().messageId?.toLongOrNull() ?: state.visibleTo(conversation, me).lastOrNull()?.seq ?: 0
        val before = conversation.readUpTo[me] ?: 0
        val read = conversation.readUpTo.merge(me, upTo, ::maxOf)!!
        burn(conversation, state.visibleTo(conversation, me).filter { it.sender_id != me && it.seq > before && it.seq <= read })
        sockets.emitTo(me, "conversation_read", buildJsonObject { put("conversationId", conversation.id) })
        toOthers(conversation, me, "read_receipt", buildJsonObject {
            put("userId", me)
            put("conversationId", conversation.id)
            put("readAt", System.currentTimeMillis() / 1000)
            put("lastReadMessageId", read.toString())
        })
        Unit
    }

    router.post("api/conversations/{conversationId}/unread") {
        val me = requireUser()
        val conversation = conversation(me)
        val last = state.visibleTo(conversation, me).lastOrNull { it.sender_id != me } ?: throw HttpError(400, "没有可标为未读的消息")
        conversation.readUpTo[me] = last.seq - 1
        sockets.emitTo(me, "conversation_updated", buildJsonObject { put("conversationId", conversation.id) })
        Unit
    }

    router.get("api/conversations/{conversationId}/messages") {
        val me = requireUser()
        val conversation = conversation(me)
        val limit = queryParam("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
        val before = queryParam("before")?.toLongOrNull() ?: Long.MAX_VALUE
        toJson(state.visibleTo(conversation, me).filter { it.seq < before }.takeLast(limit))
    }

    router.delete("api/conversations/{conversationId}/messages") {
        val me = requireUser()
        val conversation = conversation(me)
        state.messagesOf(conversation.id).lastOrNull()?.let { conversation.clearedUpTo[me] = it.seq }
        sockets.emitTo(me, "conversation_updated", buildJsonObject { put("conversationId", conversation.id) })
        Unit
    }

    router.get("api/conversations/{conversationId}/files") {
        val me = requireUser()
        val conversation = conversation(me)
        val type = queryParam("type")?.ifEmpty { null }
        val offset = queryParam("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = queryParam("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 30
        val files = state.visibleTo(conversation, me).filter { it.file_url != null && (type == null || it.type == type) }.reversed()
        buildJsonObject {
            put("items", toJson(files.drop(offset).take(limit).map { FileDto(it.id, it.type, it.content, it.file_url!!, it.created_at, it.senderName) }))
            put("total", files.size)
        }
    }

    router.put("api/conversations/{conversationId}/mute") {
        val me = requireUser()
        val conversation = conversation(me)
        val muted = body<MuteBody>().mutedFlag == 1
        if (muted) conversation.mutedBy += me else conversation.mutedBy -= me
        sockets.emitTo(me, if (muted) "conversation_muted" else "conversation_unmuted", buildJsonObject { put("convId", conversation.id) })
        Unit
    }

    router.put("api/conversations/{conversationId}/pin") {
        val me = requireUser()
        val conversation = conversation(me)
        if (body<PinBody>().is_pinned == 1) conversation.pinnedBy += me else conversation.pinnedBy -= me
        sockets.emitTo(me, "conversation_pinned", buildJsonObject { put("conversationId", conversation.id) })
        Unit
    }

    /** Recall (or delete for all): the sender takes a message back from everyone. Delete: it goes from my history only. */
    router.delete("api/messages/{messageId}") {
        val me = requireUser()
        val message = state.messages.firstOrNull { it.id == param("messageId") && it.deleted == 0 } ?: throw HttpError(404, "消息不存在")
        val conversation = state.conversations[message.conversation_id]?.takeIf { me in it.members } ?: throw HttpError(404, "消息不存在")
        val body = if (bodyBytes.isEmpty()) DeleteBody() else body<DeleteBody>()
        if (body.recall || body.forAll) {
            if (message.sender_id != me) throw HttpError(403, "只能撤回自己的消息")
            message.deleted = 1
            toMembers(conversation, "message_recalled", recalled(message))
        } else {
            conversation.deleteFor(me, message.id)
            sockets.emitTo(me, "message_recalled", recalled(message))
        }
        Unit
    }

    router.get("api/messages/mentions") {
        val me = requireUser()
        val name = state.users[me]?.username ?: throw HttpError(401, "unauthorized")
        val offset = queryParam("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = queryParam("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val mentions = state.conversations.values.filter { me in it.members }
            .flatMap { c -> state.visibleTo(c, me).filter { it.sender_id != me && ("@$name" in it.content || (c.type == "group" && "@所有人" in it.content)) } }
            .sortedByDescending { it.seq }
        buildJsonObject {
            put("items", toJson(mentions.drop(offset).take(limit).map { MentionDto(it.id, it.id, it.conversation_id, it.senderName, it.content, it.created_at) }))
            put("total", mentions.size)
        }
    }

    router.get("api/messages/search") {
        val me = requireUser()
        val q = queryParam("q")?.trim().orEmpty()
        if (q.isEmpty()) throw HttpError(400, "请输入搜索内容")
        val limit = queryParam("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
        val mine = state.conversations.values.filter { me in it.members }
        fun result(id: String, c: StubConversation) = dto(c, me).let { SearchResultDto(id, c.id, it.name, c.type, it.otherUser) }
        val chats = mine.filter { dto(it, me).name.contains(q, ignoreCase = true) }.map { result(it.id, it) }
        val messages = mine.flatMap { c -> state.visibleTo(c, me).filter { it.type == "text" && it.content.contains(q, ignoreCase = true) }.map { it to c } }
            .sortedByDescending { it.first.seq }.map { (m, c) -> result(m.id, c) }
        buildJsonObject { put("results", toJson((chats + messages).take(limit))) }
    }

    sockets.on("send_message") { socket, args ->
        val data = args.firstOrNull() as? JsonObject
        fun field(name: String) = data?.get(name)?.jsonPrimitive?.contentOrNull?.ifEmpty { null }
        val conversation = field("conversationId")?.let { state.conversations[it] }?.takeIf { socket.userId in it.members }
        val content = field("content")
        val type = field("type") ?: "text"
        fun refuse(error: String) = args.ack(buildJsonObject { put("error", error) })
        when {
            conversation == null -> refuse("会话不存在")
            content.isNullOrBlank() -> refuse("消息不能为空")
            type in MONEY_TYPES -> refuse("红包和转账只能从钱包发出")
            else -> {
                val clientId = field("clientMessageId")
                val sent = state.messages.firstOrNull { clientId != null && it.clientMessageId == clientId && it.sender_id == socket.userId }
                    ?: try {
                        deliver(
                            StubMessage(
                                id = state.nextMessageId(), conversation_id = conversation.id, sender_id = socket.userId,
                                senderName = state.users[socket.userId]?.username.orEmpty(), type = type,
                                content = content, reply_to_id = field("replyToId"), clientMessageId = clientId,
                            ),
                            fromSocket = socket.id,
                        )
                    } catch (e: HttpError) {
                        return@on refuse(e.message.orEmpty())
                    }
                args.ack(toJson(sent))
            }
        }
    }

    for (event in listOf("typing", "stop_typing")) {
        sockets.on(event) { socket, args ->
            val id = (args.firstOrNull() as? JsonObject)?.get("conversationId")?.jsonPrimitive?.contentOrNull
            val conversation = id?.let { state.conversations[it] }?.takeIf { socket.userId in it.members } ?: return@on
            toOthers(conversation, socket.userId, event, buildJsonObject { put("conversationId", conversation.id); put("userId", socket.userId) })
        }
    }
}
