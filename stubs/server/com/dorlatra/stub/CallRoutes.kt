// Server stand-in for the Vxin backend, used by the tests and the start command: 1:1 and group calls.
package com.dorlatra.stub

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/** A 1:1 call from the ring to its end. */
private class StubCall(val callerId: String, val calleeId: String, val type: String) {
    val createdAt = System.currentTimeMillis()
    @Volatile var answeredAt = 0L

    fun other(userId: String) = if (userId == callerId) calleeId else callerId
}

/** A group call in a conversation and who is in it now. */
private class StubGroupCall(val id: String, val conversationId: String, val type: String) {
    val members: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

private fun EventArgs.body(): JsonObject = firstOrNull() as? JsonObject ?: JsonObject(emptyMap())

private fun JsonObject.str(key: String) = (get(key) as? JsonPrimitive)?.contentOrNull.orEmpty()

/**
 * `GET api/turn/credentials` (time-limited TURN REST credentials) and the call events: the server relays
 * ring, answer, SDP, ICE and end between the two users of a 1:1 call and logs the finished call; a group
 * call lives while it has members, and ends with its last one.
 */
fun StubServer.callRoutes() {
    val calls = ConcurrentHashMap<String, StubCall>() // by each party's user id
    val groupCalls = ConcurrentHashMap<String, StubGroupCall>()
    val groupCallIds = AtomicInteger()
    val turnSecret = SecretKeySpec("vxin-stub-turn".toByteArray(), "HmacSHA1")

    router.get("api/turn/credentials") {
        val username = "${System.currentTimeMillis() / 1000 + 24 * 3600}:${requireUser()}"
        val credential = Mac.getInstance("HmacSHA1").apply { init(turnSecret) }.doFinal(username.toByteArray())
        buildJsonObject {
            put("urls", buildJsonArray { add(JsonPrimitive("stun:127.0.0.1:3478")); add(JsonPrimitive("turn:127.0.0.1:3478")) })
            put("username", username)
            put("credential", Base64.getEncoder().encodeToString(credential))
        }
    }

    fun finish(call: StubCall) {
        if (!calls.remove(call.callerId, call) && !calls.remove(call.calleeId, call)) return
        calls.remove(call.calleeId, call)
        val duration = if (call.answeredAt == 0L) 0 else ((System.currentTimeMillis() - call.answeredAt) / 1000).toInt()
        state.callLogs += StubCallLog(state.newId("cl"), call.callerId, call.calleeId, call.type, duration, call.createdAt)
    }

    sockets.on("call:request") { socket, args ->
        val to = args.body().str("to")
        val type = args.body().str("type").ifEmpty { "audio" }
        if (!sockets.isOnline(to) || to == socket.userId) {
            // nobody to ring: the caller hears a rejection
            socket.emit("call:response", buildJsonObject { put("from", to); put("accepted", false) })
            return@on
        }
        val call = StubCall(socket.userId, to, type)
        calls[socket.userId]?.let(::finish)
        calls[socket.userId] = call
        calls.putIfAbsent(to, call)
        sockets.emitTo(to, "call:incoming", buildJsonObject {
            put("from", socket.userId)
            put("type", type)
            put("caller", buildJsonObject { put("name", state.users[socket.userId]?.username.orEmpty()) })
        })
    }

    sockets.on("call:response") { socket, args ->
        val to = args.body().str("to")
        val accepted = (args.body()["accepted"] as? JsonPrimitive)?.booleanOrNull == true
        val call = calls[to]?.takeIf { it.callerId == to && it.calleeId == socket.userId } ?: return@on
        if (accepted) {
            call.answeredAt = System.currentTimeMillis()
            calls[socket.userId] = call
        } else {
            finish(call)
        }
        sockets.emitTo(to, "call:response", buildJsonObject { put("from", socket.userId); put("accepted", accepted) })
    }

    // offer, answer and ICE go only between the two users of a call
    for ((event, key) in listOf("call:offer" to "offer", "call:answer" to "answer", "call:ice" to "candidate")) {
        sockets.on(event) { socket, args ->
            val to = args.body().str("to")
            if (calls[socket.userId]?.other(socket.userId) != to) return@on
            sockets.emitTo(to, event, buildJsonObject { put("from", socket.userId); args.body()[key]?.let { put(key, it) } })
        }
    }

    sockets.on("call:end") { socket, args ->
        val to = args.body().str("to")
        val call = calls[socket.userId]?.takeIf { it.other(socket.userId) == to } ?: calls[to]?.takeIf { it.callerId == socket.userId } ?: return@on
        finish(call)
        sockets.emitTo(to, "call:end", buildJsonObject { put("from", socket.userId) })
    }

    fun groupError(socket: ClientSocket, reason: String) = socket.emit("group_call:error", buildJsonObject { put("reason", reason) })

    sockets.on("group_call:start") { socket, args ->
        val conversation = state.conversations[args.body().str("conversationId")]
        if (conversation == null || socket.userId !in conversation.members) return@on groupError(socket, "会话不存在")
        val type = args.body().str("type").ifEmpty { "audio" }
        val call = StubGroupCall("gc${groupCallIds.incrementAndGet()}", conversation.id, type)
        call.members += socket.userId
        groupCalls[call.id] = call
        socket.emit("group_call:started", buildJsonObject { put("callId", call.id); put("type", type) })
        val from = state.users[socket.userId]
        conversation.members.filter { it != socket.userId }.forEach {
            sockets.emitTo(it, "group_call:invite", buildJsonObject {
                put("callId", call.id)
                put("conversationId", conversation.id)
                put("type", type)
                put("from", socket.userId)
                put("fromName", from?.username.orEmpty())
                put("fromAvatar", from?.avatar.orEmpty())
            })
        }
    }

    sockets.on("group_call:join") { socket, args ->
        val call = groupCalls[args.body().str("callId")] ?: return@on groupError(socket, "通话已结束")
        if (state.conversations[call.conversationId]?.members?.contains(socket.userId) != true) return@on groupError(socket, "不在该群中")
        val others = call.members.filter { it != socket.userId }
        call.members += socket.userId
        socket.emit("group_call:peers", buildJsonObject {
            put("callId", call.id)
            put("type", call.type)
            put("peers", buildJsonArray { others.forEach { add(JsonPrimitive(it)) } })
        })
        others.forEach { sockets.emitTo(it, "group_call:peer_joined", buildJsonObject { put("callId", call.id); put("userId", socket.userId) }) }
    }

    for ((event, key) in listOf("group_call:offer" to "offer", "group_call:answer" to "answer", "group_call:ice" to "candidate")) {
        sockets.on(event) { socket, args ->
            val call = groupCalls[args.body().str("callId")] ?: return@on
            val to = args.body().str("to")
            if (socket.userId !in call.members || to !in call.members) return@on
            sockets.emitTo(to, event, buildJsonObject {
                put("callId", call.id)
                put("from", socket.userId)
                args.body()[key]?.let { put(key, it) }
            })
        }
    }

    sockets.on("group_call:leave") { socket, args ->
        val call = groupCalls[args.body().str("callId")] ?: return@on
        if (!call.members.remove(socket.userId)) return@on
        call.members.forEach { sockets.emitTo(it, "group_call:peer_left", buildJsonObject { put("callId", call.id); put("userId", socket.userId) }) }
        if (call.members.isEmpty() && groupCalls.remove(call.id, call)) {
            state.conversations[call.conversationId]?.members?.forEach {
                sockets.emitTo(it, "group_call:ended", buildJsonObject { put("callId", call.id); put("reason", "通话已结束") })
            }
        }
    }
}
