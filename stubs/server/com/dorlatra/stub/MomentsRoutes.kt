// Server stand-in for the Vxin backend, used by the tests and the start command: moments, their likes, comments and notifications, moments settings.
package com.dorlatra.stub

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** A moment: "public", "include" (only [visibleTo] see it) or "exclude" (all friends but [visibleTo]). */
class StubMoment(
    val id: String,
    val userId: String,
    val content: String,
    val images: List<String>,
    val visibility: String,
    val visibleTo: Set<String>,
    /** epoch seconds */
    @Volatile var createdAt: Long = System.currentTimeMillis() / 1000,
) {
    /** Who liked it, in order. */
    val likes = CopyOnWriteArrayList<String>()
    val comments = CopyOnWriteArrayList<StubMomentComment>()
}

class StubMomentComment(val id: String, val userId: String, val replyToUserId: String?, val content: String) {
    val createdAt: Long = System.currentTimeMillis() / 1000
}

/** What a like or comment on a user's moment tells that user. */
class StubMomentNotification(
    val id: String,
    val userId: String,
    val type: String,
    val actorId: String,
    val momentId: String,
    val commentContent: String,
) {
    val createdAt: Long = System.currentTimeMillis() / 1000

    @Volatile
    var read = false
}

@Serializable
private class CreateMomentBody(
    val content: String = "",
    val images: List<String> = emptyList(),
    val visibility: String = "public",
    val visibleTo: List<String> = emptyList(),
)

@Serializable
private class CommentBody(val content: String = "", val replyToUserId: String? = null)

private val VISIBILITIES = setOf("public", "include", "exclude")

/** Whether [viewer] may see [moment]: its author; else a friend it is shown to, within the author's visible days. */
fun ServerState.canSee(viewer: String, moment: StubMoment): Boolean {
    if (viewer == moment.userId) return true
    if (!areFriends(viewer, moment.userId)) return false
    val shown = when (moment.visibility) {
        "include" -> viewer in moment.visibleTo
        "exclude" -> viewer !in moment.visibleTo
        else -> true
    }
    val days = settingsOf(moment.userId).momentsVisibleDays
    return shown && (days <= 0 || moment.createdAt >= System.currentTimeMillis() / 1000 - days * 86400L)
}

fun StubServer.momentsRoutes() {
    val notifications = CopyOnWriteArrayList<StubMomentNotification>()

    fun Call.visibleMoment(me: String): StubMoment =
        state.moments[param("id")]?.takeIf { state.canSee(me, it) } ?: throw HttpError(404, "动态不存在")

    fun userRef(id: String): JsonElement = buildJsonObject {
        put("id", id)
        put("username", state.users[id]?.username.orEmpty())
        put("avatar", state.users[id]?.avatar.orEmpty())
    }

    fun commentJson(c: StubMomentComment): JsonElement = buildJsonObject {
        put("id", c.id)
        put("user_id", c.userId)
        put("username", state.users[c.userId]?.username.orEmpty())
        put("reply_to_username", c.replyToUserId?.let { state.users[it]?.username }.orEmpty())
        put("content", c.content)
        put("created_at", c.createdAt)
    }

    fun momentJson(m: StubMoment, me: String): JsonElement = buildJsonObject {
        put("id", m.id)
        put("user_id", m.userId)
        put("author", userRef(m.userId))
        put("content", m.content)
        put("images", buildJsonArray { m.images.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
        put("created_at", m.createdAt)
        put("likes", buildJsonArray {
            m.likes.forEach { id -> add(buildJsonObject { put("user_id", id); put("username", state.users[id]?.username.orEmpty()) }) }
        })
        put("liked", me in m.likes)
        put("likeCount", m.likes.size)
        put("comments", buildJsonArray { m.comments.forEach { add(commentJson(it)) } })
        put("commentCount", m.comments.size)
    }

    /** The moments [me] sees, newest first; only [userId]'s when given. */
    fun timeline(me: String, userId: String?): List<StubMoment> = state.moments.values
        .filter { m -> (userId == null || m.userId == userId) && state.canSee(me, m) }
        .sortedWith(compareByDescending<StubMoment> { it.createdAt }.thenByDescending { it.id.removePrefix("m").toIntOrNull() ?: 0 })

    fun notify(author: String, actor: String, type: String, moment: StubMoment, content: String = "") {
        if (author == actor) return
        notifications += StubMomentNotification(UUID.randomUUID().toString(), author, type, actor, moment.id, content)
    }

    router.get("api/moments") {
        val me = requireUser()
        val limit = queryParam("limit")?.toIntOrNull() ?: 20
        val offset = queryParam("offset")?.toIntOrNull() ?: 0
        buildJsonArray { timeline(me, queryParam("userId")).drop(offset).take(limit).forEach { add(momentJson(it, me)) } }
    }
    router.get("api/moments/count") {
        buildJsonObject { put("count", timeline(requireUser(), null).size) }
    }
    router.post("api/moments/images") {
        requireUser()
        val parts = fileParts()
        if (parts.isEmpty()) throw HttpError(400, "没有图片")
        val urls = parts.map { p -> files.put(p.inputStream.readBytes(), p.contentType ?: "image/jpeg", p.submittedFileName) }
        buildJsonObject { put("urls", buildJsonArray { urls.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }) }
    }
    router.post("api/moments") {
        val me = requireUser()
        val body = body<CreateMomentBody>()
        if (body.content.isBlank() && body.images.isEmpty()) throw HttpError(400, "内容不能为空")
        if (body.visibility !in VISIBILITIES) throw HttpError(400, "可见范围无效")
        val moment = StubMoment(state.newId("m"), me, body.content.trim(), body.images, body.visibility, body.visibleTo.toSet())
            .also { state.moments[it.id] = it }
        momentJson(moment, me)
    }
    router.delete("api/moments/{id}") {
        val me = requireUser()
        val moment = visibleMoment(me)
        if (moment.userId != me) throw HttpError(403, "只能删除自己的动态")
        state.moments.remove(moment.id)
        notifications.removeIf { it.momentId == moment.id }
        null
    }
    router.post("api/moments/{id}/like") {
        val me = requireUser()
        val moment = visibleMoment(me)
        val liked = synchronized(moment) { if (moment.likes.remove(me)) false else moment.likes.add(me) }
        if (liked) notify(moment.userId, me, "like", moment)
        buildJsonObject {
            put("liked", liked)
            put("likeCount", moment.likes.size)
        }
    }
    router.get("api/moments/{id}/comments") {
        val moment = visibleMoment(requireUser())
        val limit = queryParam("limit")?.toIntOrNull() ?: 50
        val offset = queryParam("offset")?.toIntOrNull() ?: 0
        val page = moment.comments.drop(offset).take(limit)
        buildJsonObject {
            put("items", buildJsonArray { page.forEach { add(commentJson(it)) } })
            put("total", moment.comments.size)
            put("hasMore", offset + page.size < moment.comments.size)
        }
    }
    router.post("api/moments/{id}/comments") {
        val me = requireUser()
        val moment = visibleMoment(me)
        val body = body<CommentBody>()
        if (body.content.isBlank()) throw HttpError(400, "评论不能为空")
        val comment = StubMomentComment(UUID.randomUUID().toString(), me, body.replyToUserId?.ifBlank { null }, body.content.trim())
        moment.comments += comment
        notify(moment.userId, me, "comment", moment, comment.content)
        commentJson(comment)
    }
    router.delete("api/moments/comments/{id}") {
        val me = requireUser()
        val id = param("id")
        val moment = state.moments.values.firstOrNull { m -> m.comments.any { it.id == id } } ?: throw HttpError(404, "评论不存在")
        val comment = moment.comments.first { it.id == id }
        if (comment.userId != me && moment.userId != me) throw HttpError(403, "不能删除别人的评论")
        moment.comments.remove(comment)
        null
    }
    router.get("api/moments/notifications") {
        val me = requireUser()
        val limit = queryParam("limit")?.toIntOrNull() ?: 30
        val offset = queryParam("offset")?.toIntOrNull() ?: 0
        val mine = notifications.filter { it.userId == me }.reversed()
        val page = mine.drop(offset).take(limit)
        buildJsonObject {
            put("items", buildJsonArray {
                page.forEach { n ->
                    val moment = state.moments[n.momentId]
                    add(buildJsonObject {
                        put("id", n.id)
                        put("type", n.type)
                        put("actor", userRef(n.actorId))
                        put("commentContent", n.commentContent)
                        put("createdAt", n.createdAt)
                        put("moment", buildJsonObject {
                            put("content", moment?.content.orEmpty())
                            put("thumb", moment?.images?.firstOrNull().orEmpty())
                        })
                    })
                }
            })
            put("total", mine.size)
            put("hasMore", offset + page.size < mine.size)
        }
    }
    router.get("api/moments/notifications/unread-count") {
        val me = requireUser()
        buildJsonObject { put("count", notifications.count { it.userId == me && !it.read }) }
    }
    router.post("api/moments/notifications/read") {
        val me = requireUser()
        notifications.filter { it.userId == me }.forEach { it.read = true }
        null
    }
    // after api/moments/count and api/moments/notifications, which it would match too
    router.get("api/moments/{id}") {
        val me = requireUser()
        momentJson(visibleMoment(me), me)
    }
}
