// Server stand-in for the Vxin backend, used by the tests and the start command: groups, addressed by their conversation id.
package com.dorlatra.stub

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
private class CreateGroupBody(val name: String = "", val memberIds: List<String>)

@Serializable
private class UpdateGroupBody(val name: String? = null, val announcement: String? = null)

@Serializable
private class InviteBody(val userIds: List<String>)

@Serializable
private class ManageBody(val muteAll: Boolean? = null, val noPrivateChat: Boolean? = null, val noAddFriend: Boolean? = null)

@Serializable
private class NicknameBody(val nickname: String)

@Serializable
private class RoleBody(val role: String)

@Serializable
private class OwnerTransferBody(val userId: String)

/** A group member's role: "owner", "admin" or "member". */
fun StubConversation.roleOf(userId: String) = when (userId) {
    ownerId -> "owner"
    in admins -> "admin"
    else -> "member"
}

private fun StubConversation.canManage(userId: String) = roleOf(userId) != "member"

/** The first file part of a multipart body, as (bytes, content type, file name). */
private fun Call.filePart(): Triple<ByteArray, String, String> {
    val part = fileParts().firstOrNull() ?: throw HttpError(400, "缺少文件")
    return Triple(part.inputStream.readBytes(), part.contentType ?: "application/octet-stream", part.submittedFileName)
}

fun StubServer.groupRoutes() {
    fun conversationJson(g: StubConversation): JsonElement = buildJsonObject {
        put("id", g.id)
        put("type", g.type)
        put("name", g.name)
        put("avatar", g.avatar)
    }

    fun infoJson(g: StubConversation, me: String): JsonElement = buildJsonObject {
        put("id", g.id)
        put("name", g.name)
        put("announcement", g.announcement)
        put("avatar", g.avatar)
        put("members", buildJsonArray {
            g.members.toList().mapNotNull { state.users[it] }.forEach { u ->
                add(buildJsonObject {
                    put("id", u.id)
                    put("username", u.username)
                    put("avatar", u.avatar)
                    put("role", g.roleOf(u.id))
                    g.nicknames[u.id]?.let { put("groupNickname", it) }
                })
            }
        })
        put("canManage", g.canManage(me))
        put("isOwner", g.ownerId == me)
        put("mute_all", if (g.muteAll) 1 else 0)
        put("no_private_chat", if (g.noPrivateChat) 1 else 0)
        put("no_add_friend", if (g.noAddFriend) 1 else 0)
    }

    /** Tells every member the group changed. */
    fun changed(g: StubConversation) {
        g.members.toList().forEach { sockets.emitTo(it, "conversation_updated", buildJsonObject { put("conversationId", g.id) }) }
    }

    /** The group of the path's id, of which the caller is a member; with the caller's id. */
    fun Call.group(): Pair<StubConversation, String> {
        val me = requireUser()
        val g = state.conversations[param("id")]?.takeIf { it.type == "group" } ?: throw HttpError(404, "群聊不存在")
        if (me !in g.members) throw HttpError(403, "你不在该群聊中")
        return g to me
    }

    fun Call.managedGroup(): StubConversation {
        val (g, me) = group()
        if (!g.canManage(me)) throw HttpError(403, "仅群主或管理员可以操作")
        return g
    }

    fun Call.ownGroup(): StubConversation {
        val (g, me) = group()
        if (g.ownerId != me) throw HttpError(403, "仅群主可以操作")
        return g
    }

    /** Only friends, and none who turned direct group invites off. */
    fun requireInvitable(me: String, ids: List<String>) {
        if (ids.any { !state.areFriends(me, it) }) throw HttpError(400, "只能邀请好友")
        ids.firstOrNull { state.settingsOf(it).noDirectGroupInvite }?.let { throw HttpError(403, "${state.users[it]?.username} 不允许被直接拉入群聊") }
    }

    router.post("api/groups") {
        val me = requireUser()
        val body = body<CreateGroupBody>()
        val others = body.memberIds.distinct() - me
        if (others.isEmpty()) throw HttpError(400, "请至少选择一位好友")
        requireInvitable(me, others)
        val members = (listOf(me) + others).toMutableList()
        val name = body.name.trim().ifEmpty { members.take(3).mapNotNull { state.users[it]?.username }.joinToString("、") }
        val g = StubConversation(state.newId("c"), "group", members, name, ownerId = me).also { state.conversations[it.id] = it }
        changed(g)
        conversationJson(g)
    }
    router.get("api/groups/{id}") {
        val (g, me) = group()
        infoJson(g, me)
    }
    router.put("api/groups/{id}") {
        val g = managedGroup()
        val body = body<UpdateGroupBody>()
        body.name?.trim()?.let { if (it.isEmpty()) throw HttpError(400, "群名不能为空") else g.name = it }
        body.announcement?.let { g.announcement = it.trim() }
        changed(g)
        null
    }
    router.post("api/groups/{id}/avatar") {
        val g = managedGroup()
        val (bytes, type, name) = filePart()
        g.avatar = files.put(bytes, type, name)
        changed(g)
        buildJsonObject { put("avatar", g.avatar) }
    }
    router.put("api/groups/{id}/nickname") {
        val (g, me) = group()
        val nickname = body<NicknameBody>().nickname.trim()
        if (nickname.isEmpty()) g.nicknames.remove(me) else g.nicknames[me] = nickname
        changed(g)
        null
    }
    router.put("api/groups/{id}/manage") {
        val g = managedGroup()
        val body = body<ManageBody>()
        body.muteAll?.let { g.muteAll = it }
        body.noPrivateChat?.let { g.noPrivateChat = it }
        body.noAddFriend?.let { g.noAddFriend = it }
        changed(g)
        null
    }
    router.put("api/groups/{id}/members/{userId}/role") {
        val g = managedGroup()
        val role = body<RoleBody>().role
        if (role != "admin" && role != "member") throw HttpError(400, "无效的角色")
        val target = param("userId")
        if (target !in g.members) throw HttpError(404, "该用户不在群聊中")
        if (target == g.ownerId) throw HttpError(400, "不能更改群主的角色")
        if (role == "admin") g.admins += target else g.admins -= target
        changed(g)
        null
    }
    router.post("api/groups/{id}/transfer") {
        val g = ownGroup()
        val target = body<OwnerTransferBody>().userId
        if (target !in g.members || target == g.ownerId) throw HttpError(400, "请选择其他群成员")
        g.ownerId = target
        g.admins -= target
        changed(g)
        null
    }
    router.post("api/groups/{id}/members") {
        val (g, me) = group()
        val ids = body<InviteBody>().userIds.distinct().filter { it !in g.members }
        if (ids.isEmpty()) throw HttpError(400, "所选好友已在群聊中")
        requireInvitable(me, ids)
        synchronized(g) { g.members += ids }
        changed(g)
        null
    }
    router.delete("api/groups/{id}/members/{userId}") {
        val g = ownGroup()
        val target = param("userId")
        if (target == g.ownerId) throw HttpError(400, "不能移除群主")
        if (!synchronized(g) { g.members.remove(target) }) throw HttpError(404, "该用户不在群聊中")
        g.admins -= target
        g.nicknames.remove(target)
        sockets.emitTo(target, "group_kicked", buildJsonObject { put("conversationId", g.id) })
        changed(g)
        null
    }
    router.post("api/groups/{id}/leave") {
        val (g, me) = group()
        if (g.ownerId == me) throw HttpError(400, "群主请先转让群主或解散群聊")
        synchronized(g) { g.members.remove(me) }
        g.admins -= me
        g.nicknames.remove(me)
        sockets.emitTo(me, "group_left", buildJsonObject { put("conversationId", g.id) })
        changed(g)
        null
    }
    router.delete("api/groups/{id}") {
        val g = ownGroup()
        state.conversations.remove(g.id)
        g.members.toList().forEach { sockets.emitTo(it, "group_dissolved", buildJsonObject { put("id", g.id) }) }
        null
    }
    router.get("api/groups/{id}/qrcode") {
        val (g, _) = group()
        val token = synchronized(g) { g.qrToken ?: UUID.randomUUID().toString().also { g.qrToken = it } }
        buildJsonObject {
            put("qrCode", buildJsonObject { put("type", "group"); put("id", token) }.toString())
            put("url", "vxin://group/join?token=$token")
            put("token", token)
        }
    }
}
