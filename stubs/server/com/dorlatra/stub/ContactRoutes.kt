// Server stand-in for the Vxin backend, used by the tests and the start command: contacts, friend requests, blocks, labels.
package com.dorlatra.stub

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
private class FriendRequestBody(val userId: String, val message: String = "")

@Serializable
private class HandleBody(val action: String)

@Serializable
private class RemarkBody(val remark: String)

@Serializable
private class UserIdBody(val userId: String)

@Serializable
private class LabelBody(val name: String, val memberIds: List<String>? = null)

private class FriendRequestRow(val id: String, val from: String, val to: String, @Volatile var message: String, @Volatile var status: String = "pending")

private class LabelRow(val id: String, val ownerId: String, @Volatile var name: String, val memberIds: MutableSet<String> = ConcurrentHashMap.newKeySet())

fun StubServer.contactRoutes() {
    val requests = ConcurrentHashMap<String, FriendRequestRow>()
    /** "me/other" -> my remark for other */
    val remarks = ConcurrentHashMap<String, String>()
    val labels = ConcurrentHashMap<String, LabelRow>()

    fun user(id: String): StubUser = state.users[id] ?: throw HttpError(404, "用户不存在")
    fun contactJson(me: String, other: StubUser): JsonElement = buildJsonObject {
        put("id", other.id)
        put("username", other.username)
        put("avatar", other.avatar)
        remarks["$me/${other.id}"]?.let { put("remark", it) }
        put("status", if (sockets.isOnline(other.id)) "online" else "offline")
    }
    fun brief(u: StubUser): JsonElement = buildJsonObject {
        put("id", u.id)
        put("username", u.username)
        put("avatar", u.avatar)
    }
    fun requireFriend(me: String, other: String) {
        if (!state.areFriends(me, other)) throw HttpError(404, "对方不是你的好友")
    }

    router.get("api/contacts") {
        val me = requireUser()
        buildJsonArray {
            state.friends[me].orEmpty().filter { it !in state.blockedBy(me) }.mapNotNull { state.users[it] }
                .sortedBy { it.username }.forEach { add(contactJson(me, it)) }
        }
    }
    router.delete("api/contacts/{id}") {
        val me = requireUser()
        val other = param("id")
        requireFriend(me, other)
        state.friends[me]?.remove(other)
        state.friends[other]?.remove(me)
        remarks.remove("$me/$other")
        null
    }
    router.put("api/contacts/{id}/remark") {
        val me = requireUser()
        val other = param("id")
        requireFriend(me, other)
        val remark = body<RemarkBody>().remark.trim()
        if (remark.isEmpty()) remarks.remove("$me/$other") else remarks["$me/$other"] = remark
        null
    }
    router.get("api/contacts/blocked") {
        val me = requireUser()
        buildJsonArray { state.blockedBy(me).mapNotNull { state.users[it] }.forEach { add(contactJson(me, it)) } }
    }
    router.post("api/contacts/{id}/block") {
        val me = requireUser()
        val other = user(param("id")).id
        if (other == me) throw HttpError(400, "不能拉黑自己")
        state.blockedBy(me) += other
        null
    }
    router.delete("api/contacts/{id}/block") {
        val me = requireUser()
        if (!state.blockedBy(me).remove(param("id"))) throw HttpError(404, "对方不在黑名单中")
        null
    }

    router.get("api/users/search") {
        val me = requireUser()
        val q = queryParam("q")?.trim().orEmpty()
        if (q.isEmpty()) throw HttpError(400, "请输入搜索内容")
        buildJsonArray {
            state.users.values.filter { u ->
                val privacy = state.settingsOf(u.id)
                u.id != me && (u.username.contains(q, ignoreCase = true) || (privacy.addByPhone && u.phone == q) ||
                    (privacy.addByVxinId && u.vxinId.equals(q, ignoreCase = true)))
            }.sortedBy { it.id }.forEach { add(brief(it)) }
        }
    }
    router.get("api/users/{id}") {
        requireUser()
        brief(user(param("id")))
    }

    router.post("api/contacts/requests") {
        val me = requireUser()
        val body = body<FriendRequestBody>()
        val to = user(body.userId).id
        if (to == me) throw HttpError(400, "不能添加自己为好友")
        if (state.areFriends(me, to)) throw HttpError(409, "对方已是你的好友")
        if (me in state.blockedBy(to)) throw HttpError(403, "对方拒绝接收你的好友申请")
        if (state.sharedGroups(me, to).let { it.isNotEmpty() && it.all { g -> g.noAddFriend } }) throw HttpError(403, "群主已禁止群成员互相添加好友")
        val request = synchronized(requests) {
            // asking again replaces the message of the pending request
            val pending = requests.values.firstOrNull { it.from == me && it.to == to && it.status == "pending" }
            if (pending != null) pending.also { it.message = body.message }
            else FriendRequestRow(UUID.randomUUID().toString(), me, to, body.message).also { requests[it.id] = it }
        }
        // without verification the request is accepted at once
        if (!state.settingsOf(to).requireVerify) {
            request.status = "accepted"
            state.befriend(me, to)
        }
        sockets.emitTo(to, "friend_request", buildJsonObject { put("from", me) })
        null
    }
    router.get("api/contacts/requests") {
        val me = requireUser()
        buildJsonArray {
            requests.values.filter { it.to == me && it.status == "pending" }.forEach { r ->
                val from = state.users[r.from] ?: return@forEach
                add(buildJsonObject {
                    put("id", r.id)
                    put("fromUserId", from.id)
                    put("username", from.username)
                    put("avatar", from.avatar)
                    put("message", r.message)
                    put("status", r.status)
                })
            }
        }
    }
    router.get("api/contacts/requests/sent") {
        val me = requireUser()
        buildJsonArray {
            requests.values.filter { it.from == me }.forEach { r ->
                val to = state.users[r.to] ?: return@forEach
                add(buildJsonObject {
                    put("id", r.id)
                    put("username", to.username)
                    put("avatar", to.avatar)
                    put("status", r.status)
                })
            }
        }
    }
    router.put("api/contacts/requests/{id}") {
        val me = requireUser()
        val action = body<HandleBody>().action
        if (action != "accepted" && action != "rejected") throw HttpError(400, "无效的操作")
        val request = requests[param("id")]?.takeIf { it.to == me } ?: throw HttpError(404, "好友申请不存在")
        synchronized(request) {
            if (request.status != "pending") throw HttpError(409, "该申请已处理")
            request.status = action
        }
        if (action == "accepted") state.befriend(request.from, request.to)
        sockets.emitTo(request.from, "friend_request", buildJsonObject { put("from", me) })
        null
    }

    router.post("api/conversations/private") {
        val me = requireUser()
        val other = user(body<UserIdBody>().userId)
        // fellow members of a group may chat too, unless each group they share forbids it
        if (!state.areFriends(me, other.id)) {
            val shared = state.sharedGroups(me, other.id)
            if (shared.isEmpty()) throw HttpError(404, "对方不是你的好友")
            if (shared.all { it.noPrivateChat }) throw HttpError(403, "群主已禁止群成员私聊")
        }
        val conversation = state.privateConversation(me, other.id)
        conversation.hiddenFor -= me
        buildJsonObject {
            put("id", conversation.id)
            put("type", "private")
            put("name", other.username)
            put("avatar", other.avatar)
            put("otherUser", brief(other))
        }
    }

    fun labelJson(l: LabelRow): JsonElement = buildJsonObject {
        put("id", l.id)
        put("name", l.name)
        put("memberIds", buildJsonArray { l.memberIds.sorted().forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
    }
    fun myLabel(call: Call): LabelRow =
        labels[call.param("id")]?.takeIf { it.ownerId == call.requireUser() } ?: throw HttpError(404, "标签不存在")
    fun requireFriends(me: String, ids: kotlin.collections.Collection<String>) {
        if (ids.any { !state.areFriends(me, it) }) throw HttpError(400, "只能添加好友")
    }

    router.get("api/friend-labels") {
        val me = requireUser()
        buildJsonArray { labels.values.filter { it.ownerId == me }.sortedBy { it.name }.forEach { add(labelJson(it)) } }
    }
    router.post("api/friend-labels") {
        val me = requireUser()
        val body = body<LabelBody>()
        val name = body.name.trim()
        if (name.isEmpty()) throw HttpError(400, "请输入标签名")
        requireFriends(me, body.memberIds.orEmpty())
        synchronized(labels) {
            if (labels.values.any { it.ownerId == me && it.name == name }) throw HttpError(409, "标签已存在")
            val label = LabelRow(UUID.randomUUID().toString(), me, name).also { it.memberIds += body.memberIds.orEmpty() }
            labels[label.id] = label
            labelJson(label)
        }
    }
    router.delete("api/friend-labels/{id}") {
        labels.remove(myLabel(this).id)
        null
    }
    router.post("api/friend-labels/{id}/members") {
        val label = myLabel(this)
        val userId = body<UserIdBody>().userId
        requireFriends(label.ownerId, listOf(userId))
        label.memberIds += userId
        null
    }
    router.delete("api/friend-labels/{id}/members/{memberId}") {
        if (!myLabel(this).memberIds.remove(param("memberId"))) throw HttpError(404, "该好友不在标签中")
        null
    }
}
