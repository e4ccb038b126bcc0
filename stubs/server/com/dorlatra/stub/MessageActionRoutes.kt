// Server stand-in for the Vxin backend, used by the tests and the start command: message actions, uploads, scheduled messages, stickers.
package com.dorlatra.stub

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
private data class ReactionDto(val emoji: String, val count: Int, val userIds: List<String>)

@Serializable
private class EmojiBody(val emoji: String)

@Serializable
private class ForwardBody(val messageId: String, val targets: List<String>)

@Serializable
private class BatchDeleteBody(val messageIds: List<String>, val conversationId: String)

@Serializable
private class EditBody(val content: String)

@Serializable
private class PinMessageBody(val messageId: String)

@Serializable
private data class PinnedDto(val messageId: String, val senderName: String, val type: String, val content: String)

@Serializable
private class UrlBody(val url: String)

@Serializable
private class SecondsBody(val seconds: Int)

@Serializable
private data class ScheduledDto(val id: String, val conversationId: String, val content: String, val send_at: Long)

@Serializable
private class ScheduleBody(val conversationId: String, val content: String, val send_at: Long)

@Serializable
private class CompleteBody(
    val fileName: String, val mimeType: String, val chunks: Int, val size: Long, val clientMessageId: String? = null,
    val type: String? = null, val replyToId: String? = null,
)

@Serializable
private data class StickerDto(val id: String, val url: String)

@Serializable
private class StickerSendBody(val conversation_id: String, val sticker_id: String)

/** The types of the messages an upload makes. */
private val MEDIA_TYPES = setOf("image", "video", "voice", "file")

/** A message's type by the uploaded file's MIME type. */
private fun typeOf(mimeType: String) = when {
    mimeType.startsWith("image/") -> "image"
    mimeType.startsWith("video/") -> "video"
    mimeType.startsWith("audio/") -> "voice"
    else -> "file"
}

fun StubServer.messageActionRoutes() {
    /** message id -> emoji -> who reacted */
    val reactions = ConcurrentHashMap<String, MutableMap<String, MutableList<String>>>()
    /** conversation id -> pinned message ids, in order */
    val pins = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
    val scheduled = ConcurrentHashMap<String, Pair<String, ScheduledDto>>()
    /** upload id -> chunk index -> bytes */
    val chunks = ConcurrentHashMap<String, ConcurrentHashMap<Int, ByteArray>>()
    /** user id -> the stickers in that user's panel */
    val stickers = ConcurrentHashMap<String, CopyOnWriteArrayList<StickerDto>>()

    fun Call.conversation(me: String, id: String = param("conversationId")): StubConversation =
        state.conversations[id]?.takeIf { me in it.members } ?: throw HttpError(404, "会话不存在")

    fun Call.message(me: String): StubMessage =
        state.messages.firstOrNull { it.id == param("messageId") && it.deleted == 0 && state.conversations[it.conversation_id]?.members?.contains(me) == true }
            ?: throw HttpError(404, "消息不存在")

    fun newMessage(conversation: StubConversation, from: String, type: String, content: String, fileUrl: String? = null, clientId: String? = null, replyToId: String? = null) =
        deliver(StubMessage(state.nextMessageId(), conversation.id, from, state.users[from]?.username.orEmpty(), type, content, fileUrl, replyToId, clientMessageId = clientId))

    // ---- on a message ----
    router.post("api/messages/{messageId}/react") {
        val me = requireUser()
        val message = message(me)
        val emoji = body<EmojiBody>().emoji.ifBlank { throw HttpError(400, "表情不能为空") }
        val byEmoji = reactions.getOrPut(message.id) { ConcurrentHashMap() }
        val users = byEmoji.getOrPut(emoji) { CopyOnWriteArrayList() }
        if (!users.remove(me)) users += me
        if (users.isEmpty()) byEmoji.remove(emoji)
        val list = toJson(byEmoji.map { (e, ids) -> ReactionDto(e, ids.size, ids.toList()) })
        toMembers(state.conversations[message.conversation_id]!!, "reactions_updated", buildJsonObject { put("msgId", message.id); put("reactions", list) })
        buildJsonObject { put("reactions", list) }
    }

    router.post("api/messages/forward") {
        val me = requireUser()
        val body = body<ForwardBody>()
        val original = state.messages.firstOrNull { it.id == body.messageId && it.deleted == 0 && state.conversations[it.conversation_id]?.members?.contains(me) == true }
            ?: throw HttpError(404, "消息不存在")
        if (body.targets.isEmpty()) throw HttpError(400, "请选择转发对象")
        if (original.type in MONEY_TYPES) throw HttpError(400, "红包和转账不能转发")
        body.targets.map { conversation(me, it) }.forEach { newMessage(it, me, original.type, original.content, original.file_url) }
        Unit
    }

    router.post("api/messages/{messageId}/collect") {
        val me = requireUser()
        val message = message(me)
        val id = state.newId("f")
        state.favorites[id] = StubFavorite(id, me, message.type, message.content, message.file_url)
        Unit
    }

    router.put("api/messages/{messageId}") {
        val me = requireUser()
        val message = message(me)
        if (message.sender_id != me) throw HttpError(403, "只能编辑自己的消息")
        if (message.type != "text") throw HttpError(400, "只能编辑文字消息")
        message.content = body<EditBody>().content.trim().ifEmpty { throw HttpError(400, "消息不能为空") }
        message.edited = 1
        toMembers(state.conversations[message.conversation_id]!!, "message_edited", buildJsonObject {
            put("msgId", message.id); put("content", message.content); put("conversationId", message.conversation_id)
        })
        Unit
    }

    /** A delete, of several: the messages go from my history only. */
    router.post("api/messages/batch-delete") {
        val me = requireUser()
        val body = body<BatchDeleteBody>()
        val conversation = conversation(me, body.conversationId)
        val messages = body.messageIds.map { id -> state.messagesOf(conversation.id).firstOrNull { it.id == id } ?: throw HttpError(404, "消息不存在") }
        messages.forEach { m ->
            conversation.deleteFor(me, m.id)
            sockets.emitTo(me, "message_recalled", buildJsonObject { put("msgId", m.id); put("conversationId", conversation.id) })
        }
        Unit
    }

    router.post("api/messages/{messageId}/transcribe") {
        if (message(requireUser()).type != "voice") throw HttpError(400, "只能转写语音消息")
        throw HttpError(503, "转写服务暂不可用")
    }

    // ---- per conversation ----
    router.get("api/conversations/{conversationId}/pins") {
        val conversation = conversation(requireUser())
        toJson(pins[conversation.id].orEmpty().mapNotNull { id -> state.messages.firstOrNull { it.id == id && it.deleted == 0 } }
            .map { PinnedDto(it.id, it.senderName, it.type, it.content) })
    }

    router.post("api/conversations/{conversationId}/pins") {
        val conversation = conversation(requireUser())
        val id = body<PinMessageBody>().messageId
        state.messagesOf(conversation.id).firstOrNull { it.id == id && it.deleted == 0 } ?: throw HttpError(404, "消息不存在")
        val list = pins.getOrPut(conversation.id) { CopyOnWriteArrayList() }
        if (id !in list) list += id
        toMembers(conversation, "pins_updated", buildJsonObject { put("conversationId", conversation.id) })
        Unit
    }

    router.delete("api/conversations/{conversationId}/pins/{messageId}") {
        val conversation = conversation(requireUser())
        pins[conversation.id]?.remove(param("messageId"))
        toMembers(conversation, "pins_updated", buildJsonObject { put("conversationId", conversation.id) })
        Unit
    }

    router.put("api/conversations/{conversationId}/background") {
        val me = requireUser()
        conversation(me).backgrounds[me] = body<UrlBody>().url
        Unit
    }

    router.put("api/conversations/{conversationId}/burn-after") {
        val conversation = conversation(requireUser())
        val seconds = body<SecondsBody>().seconds
        if (seconds < 0) throw HttpError(400, "时间无效")
        conversation.burnAfter = seconds
        Unit
    }

    router.get("api/conversations/{conversationId}/export") {
        val me = requireUser()
        val lines = state.visibleTo(conversation(me), me).joinToString("") { m ->
            "[${java.time.Instant.ofEpochSecond(m.created_at)}] ${m.senderName}: ${if (m.type == "text") m.content else "[${m.type}] ${m.file_url.orEmpty()}"}\n"
        }
        RawBody(lines.toByteArray(), "text/plain; charset=utf-8")
    }

    // ---- scheduled messages: delivered at their time ----
    router.post("api/messages/scheduled") {
        val me = requireUser()
        val body = body<ScheduleBody>()
        val conversation = conversation(me, body.conversationId)
        if (body.content.isBlank()) throw HttpError(400, "消息不能为空")
        val delay = body.send_at - System.currentTimeMillis() / 1000
        if (delay <= 0) throw HttpError(400, "发送时间须在未来")
        val dto = ScheduledDto("s${state.nextMessageId()}", conversation.id, body.content, body.send_at)
        scheduled[dto.id] = me to dto
        timer.schedule({ scheduled.remove(dto.id)?.let { newMessage(conversation, me, "text", dto.content) } }, delay, TimeUnit.SECONDS)
        Unit
    }

    router.get("api/messages/scheduled") {
        val me = requireUser()
        toJson(scheduled.values.filter { it.first == me }.map { it.second }.sortedBy { it.send_at })
    }

    router.delete("api/messages/scheduled/{messageId}") {
        val me = requireUser()
        scheduled[param("messageId")]?.takeIf { it.first == me } ?: throw HttpError(404, "定时消息不存在")
        scheduled.remove(param("messageId"))
        Unit
    }

    // ---- media: one request, or chunks joined in order; sent as the type asked for (a media type) or the file's, maybe as a reply ----
    router.post("api/conversations/{conversationId}/upload") {
        val me = requireUser()
        val conversation = conversation(me)
        val part = fileParts().firstOrNull() ?: throw HttpError(400, "没有文件")
        val mime = part.contentType ?: "application/octet-stream"
        val type = queryParam("type")?.takeIf { it in MEDIA_TYPES } ?: typeOf(mime)
        val url = files.put(part.inputStream.readBytes(), mime, part.submittedFileName)
        toJson(newMessage(conversation, me, type, part.submittedFileName, url, replyToId = queryParam("replyToId")?.ifEmpty { null }))
    }

    router.post("api/uploads/{uploadId}/chunks/{index}") {
        requireUser()
        val index = param("index").toIntOrNull()?.takeIf { it >= 0 } ?: throw HttpError(400, "分片序号无效")
        chunks.getOrPut(param("uploadId")) { ConcurrentHashMap() }[index] = bodyBytes
        Unit
    }

    router.post("api/conversations/{conversationId}/uploads/{uploadId}/complete") {
        val me = requireUser()
        val conversation = conversation(me)
        val body = body<CompleteBody>()
        val parts = chunks[param("uploadId")] ?: throw HttpError(404, "上传不存在")
        if ((0 until body.chunks).any { !parts.containsKey(it) }) throw HttpError(400, "分片不完整")
        val bytes = (0 until body.chunks).fold(java.io.ByteArrayOutputStream()) { out, i -> out.apply { write(parts[i]!!) } }.toByteArray()
        if (bytes.size.toLong() != body.size) throw HttpError(400, "文件大小不符")
        chunks.remove(param("uploadId"))
        val type = body.type?.takeIf { it in MEDIA_TYPES } ?: typeOf(body.mimeType)
        toJson(newMessage(conversation, me, type, body.fileName, files.put(bytes, body.mimeType, body.fileName), body.clientMessageId, body.replyToId))
    }

    // ---- stickers ----
    router.get("api/stickers") {
        toJson(stickers[requireUser()].orEmpty().toList())
    }

    router.post("api/stickers/upload") {
        val me = requireUser()
        val part = fileParts().firstOrNull() ?: throw HttpError(400, "没有图片")
        if (part.contentType?.startsWith("image/") == false) throw HttpError(400, "只能上传图片")
        val sticker = StickerDto("st${state.nextMessageId()}", files.put(part.inputStream.readBytes(), part.contentType ?: "image/png", part.submittedFileName))
        stickers.getOrPut(me) { CopyOnWriteArrayList() } += sticker
        toJson(sticker)
    }

    router.post("api/stickers/collect") {
        val me = requireUser()
        val url = body<UrlBody>().url.ifBlank { throw HttpError(400, "表情无效") }
        val mine = stickers.getOrPut(me) { CopyOnWriteArrayList() }
        if (mine.any { it.url == url }) throw HttpError(400, "已添加过该表情")
        mine += StickerDto("st${state.nextMessageId()}", url)
        Unit
    }

    router.post("api/stickers/send") {
        val me = requireUser()
        val body = body<StickerSendBody>()
        val sticker = stickers[me].orEmpty().firstOrNull { it.id == body.sticker_id } ?: throw HttpError(404, "表情不存在")
        toJson(newMessage(conversation(me, body.conversation_id), me, "sticker", "[表情]", sticker.url))
    }
}
