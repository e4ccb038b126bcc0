// Server stand-in for the Vxin backend, used by the tests and the start command: socket.io events.
package com.dorlatra.stub

import io.socket.engineio.server.EngineIoServer
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/** A connected, authenticated socket.io client, of the device session its token was given to. */
class ClientSocket internal constructor(val userId: String, val sessionId: String?, internal val raw: SocketIoSocket) {
    val id: String get() = raw.id

    fun emit(event: String, vararg payload: JsonElement) {
        synchronized(raw) { raw.send(event, *payload.map(::toOrgJson).toTypedArray()) }
    }

    fun disconnect() = raw.disconnect(true)
}

/** The arguments of a client event, and its acknowledgement if the client asked for one. */
class EventArgs internal constructor(
    val values: List<JsonElement>,
    private val ackCallback: SocketIoSocket.ReceivedByLocalAcknowledgementCallback?,
) : List<JsonElement> by values {
    fun ack(vararg payload: JsonElement) {
        ackCallback?.sendAcknowledgement(*payload.map(::toOrgJson).toTypedArray())
    }
}

typealias EventHandler = (socket: ClientSocket, args: EventArgs) -> Unit

/**
 * socket.io (protocol v5, Engine.IO v4) on the default namespace. A client must give a known
 * token, in the `auth` payload (`{token}`) or as query parameter `token`; otherwise it is
 * disconnected at once.
 */
class SocketHub(private val state: ServerState) {
    val engine = EngineIoServer()
    private val io = SocketIoServer(engine)
    private val handlers = ConcurrentHashMap<String, EventHandler>()
    private val byUser = ConcurrentHashMap<String, MutableSet<ClientSocket>>()

    init {
        io.namespace("/").on("connection") { args -> onConnection(args[0] as SocketIoSocket) }
    }

    /** Registers the handler for client event [event], replacing an earlier one. */
    fun on(event: String, handler: EventHandler) {
        handlers[event] = handler
    }

    fun socketsOf(userId: String): Set<ClientSocket> = byUser[userId].orEmpty()

    fun isOnline(userId: String): Boolean = socketsOf(userId).isNotEmpty()

    /** Disconnects the sockets of a device session that ended. */
    fun disconnectSession(session: DeviceSessionRow) = socketsOf(session.userId).filter { it.sessionId == session.id }.forEach { it.disconnect() }

    /** Sends [event] to every socket of [userId]; returns how many sockets it went to. */
    fun emitTo(userId: String, event: String, vararg payload: JsonElement): Int {
        val sockets = socketsOf(userId)
        sockets.forEach { it.emit(event, *payload) }
        return sockets.size
    }

    private fun onConnection(raw: SocketIoSocket) {
        val token = ((raw.connectData as? JSONObject)?.opt("token") as? String) ?: raw.initialQuery["token"]
        val userId = state.userIdFor(token)
        if (userId == null) {
            raw.disconnect(true)
            return
        }
        val socket = ClientSocket(userId, state.sessions.values.firstOrNull { it.accessToken == token }?.id, raw)
        val sockets = byUser.computeIfAbsent(userId) { CopyOnWriteArraySet() }
        sockets += socket
        if (sockets.size == 1) presence(userId, "user_online")
        raw.on("disconnect") {
            byUser[userId]?.remove(socket)
            if (!isOnline(userId)) presence(userId, "user_offline")
        }
        raw.registerAllEventListener { event, args -> dispatch(socket, event, args) }
    }

    /** Tells the users who share a conversation with [userId] that it came online or went offline ([event]). */
    private fun presence(userId: String, event: String) {
        val payload = JsonObject(mapOf("userId" to JsonPrimitive(userId)))
        state.conversations.values.filter { userId in it.members }.flatMap { it.members }.toSet().minus(userId)
            .forEach { emitTo(it, event, payload) }
    }

    private fun dispatch(socket: ClientSocket, event: String, args: Array<out Any?>) {
        val ack = args.lastOrNull() as? SocketIoSocket.ReceivedByLocalAcknowledgementCallback
        val values = (if (ack == null) args.asList() else args.asList().dropLast(1)).map(::fromOrgJson)
        val handler = handlers[event] ?: return
        try {
            handler(socket, EventArgs(values, ack))
        } catch (e: Exception) {
            System.err.println("stub server: socket event '$event' failed: $e")
        }
    }
}

internal fun toOrgJson(element: JsonElement): Any = when (element) {
    is JsonNull -> JSONObject.NULL
    is JsonObject -> JSONObject().also { o -> element.forEach { (k, v) -> o.put(k, toOrgJson(v)) } }
    is JsonArray -> JSONArray().also { a -> element.forEach { a.put(toOrgJson(it)) } }
    is JsonPrimitive -> when {
        element.isString -> element.content
        else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
    }
}

internal fun fromOrgJson(value: Any?): JsonElement = when (value) {
    null, JSONObject.NULL -> JsonNull
    is JSONObject -> JsonObject(value.keys().asSequence().associateWith { fromOrgJson(value.opt(it)) })
    is JSONArray -> JsonArray((0 until value.length()).map { fromOrgJson(value.opt(it)) })
    is String -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
