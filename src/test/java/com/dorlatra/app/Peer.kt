package com.dorlatra.app

import com.dorlatra.stub.StubServer
import com.dorlatra.stub.register
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Another user of the server, on another device: plain REST calls and a socket, for the app under test to meet.
 * A phone already registered makes it that user's other device.
 */
class Peer(private val server: StubServer, phone: String, val username: String, password: String = "secret123") {
    /**
     * A phone that is already registered reuses that user, so this peer becomes another device of
     * the same account; otherwise the user is registered here.
     */
    val user = server.state.users.values.firstOrNull { it.phone == phone } ?: server.state.register(phone, password, username)
    val id get() = user.id
    private val http = OkHttpClient()
    var token: String? = null
        private set
    private var socket: Socket? = null
    private val received = LinkedBlockingQueue<Pair<String, Any?>>()

    init {
        // The login runs while token is still null, so it goes out with no Authorization header.
        token = JSONObject(post("api/auth/login", JSONObject().put("account", phone).put("password", password)))
            .getString("accessToken")
    }

    /** A REST call as this user; the answer's body, or an AssertionError for an error status. */
    fun call(method: String, path: String, body: Any? = null): String {
        val requestBody = body?.toString()?.toRequestBody("application/json".toMediaType())
        // OkHttp rejects POST and PUT without a body and GET with one, so a body-less POST or PUT
        // gets an empty body and other methods get none.
        val request = Request.Builder().url(server.baseUrl + path)
            .method(method, requestBody ?: if (method == "POST" || method == "PUT") "".toRequestBody() else null)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        // use closes the response even when the status check throws.
        http.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            if (!r.isSuccessful) throw AssertionError("$method $path -> ${r.code} $text")
            return text
        }
    }

    fun get(path: String) = call("GET", path)
    fun post(path: String, body: JSONObject = JSONObject()) = call("POST", path, body)
    fun json(text: String) = JSONObject(text)
    fun array(text: String) = JSONArray(text)

    /** Connects this user's socket; the events it gets are kept for [next]. */
    fun connect(vararg events: String): Peer {
        val options = IO.Options.builder().setAuth(mapOf("token" to token)).setTransports(arrayOf(WebSocket.NAME)).build()
        val s = IO.socket(URI.create(server.baseUrl), options)
        // Listeners are added before connect() so no early event is lost; only an event's first
        // argument is kept.
        events.forEach { e -> s.on(e) { args -> received.add(e to args.firstOrNull()) } }
        val connected = LinkedBlockingQueue<Boolean>()
        s.on(Socket.EVENT_CONNECT) { connected.add(true) }
        s.connect()
        // poll returns null after 5 s without a connect, which fails the test.
        connected.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("$username could not connect")
        socket = s
        return this
    }

    fun emit(event: String, payload: JSONObject) {
        // connect() must have run first.
        socket!!.emit(event, payload)
    }

    /** The next socket event of that name this user gets (others are dropped), within 5 s. */
    fun next(event: String): Any? {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // Short polls let the 5 s deadline be checked; events of other names are taken off the
            // queue and lost.
            val (name, payload) = received.poll(50, TimeUnit.MILLISECONDS) ?: continue
            if (name == event) return payload
        }
        throw AssertionError("$username got no $event")
    }

    fun close() {
        socket?.disconnect()
    }
}
