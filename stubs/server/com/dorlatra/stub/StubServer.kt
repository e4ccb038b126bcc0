// Server stand-in for the Vxin backend, used by the tests and the start command: the server itself.
package com.dorlatra.stub

import io.socket.engineio.server.JettyWebSocketHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.eclipse.jetty.util.thread.QueuedThreadPool
import org.eclipse.jetty.websocket.servlet.WebSocketServlet
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

/**
 * In-memory Vxin backend on 127.0.0.1: REST under `api/...`, uploaded files under `uploads/...`
 * and socket.io under `socket.io/`, all on one port.
 *
 * ```
 * val server = StubServer().start()
 * // point the app at server.baseUrl
 * server.stop()
 * ```
 */
class StubServer(val state: ServerState = ServerState()) {
    val router = Router()
    val files = FileStore()
    val sockets = SocketHub(state)

    /** Runs what the server does later: scheduled messages, burning read messages. */
    val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-timer").apply { isDaemon = true } }

    private var jetty: Server? = null

    /** The bound port; only valid after [start]. */
    var port: Int = 0
        private set

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        files.register(router)
        configRoutes()
        authRoutes()
        walletRoutes()
        callRoutes()
        contactRoutes()
        groupRoutes()
        favoritesRoutes()
        profileRoutes()
        updateRoutes()
        chatRoutes()
        momentsRoutes()
        messageActionRoutes()
    }

    /** Binds a free port on 127.0.0.1 (or [requestedPort] if not 0) and starts serving. */
    fun start(requestedPort: Int = 0): StubServer {
        check(jetty == null) { "already started" }
        val server = Server(QueuedThreadPool().apply { isDaemon = true; name = "stub-server" })
        val connector = ServerConnector(server).apply { host = "127.0.0.1"; port = requestedPort }
        server.addConnector(connector)
        server.handler = ServletContextHandler().apply {
            contextPath = "/"
            addServlet(ServletHolder(SocketIoServlet()).apply { isAsyncSupported = true }, "/socket.io/*")
            addServlet(ServletHolder(RestServlet()), "/*")
        }
        server.start()
        jetty = server
        port = connector.localPort
        return this
    }

    fun stop() {
        jetty?.stop()
        jetty = null
        sockets.engine.shutdown()
        timer.shutdownNow()
    }

    companion object {
        init {
            // Jetty's own logger prints every start and stop at INFO; keep warnings only unless asked otherwise.
            if (System.getProperty("org.eclipse.jetty.LEVEL") == null) System.setProperty("org.eclipse.jetty.LEVEL", "WARN")
        }
    }

    /** Engine.IO polling requests go to the engine; WebSocket upgrades get a Jetty socket handler. */
    private inner class SocketIoServlet : WebSocketServlet() {
        override fun configure(factory: WebSocketServletFactory) {
            factory.setCreator { _, _ -> JettyWebSocketHandler(sockets.engine) }
        }

        override fun service(req: HttpServletRequest, resp: HttpServletResponse) {
            if (req.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
                super.service(req, resp)
            } else {
                sockets.engine.handleRequest(req, resp)
            }
        }
    }

    private inner class RestServlet : HttpServlet() {
        override fun service(req: HttpServletRequest, resp: HttpServletResponse) {
            val path = req.requestURI.removePrefix("/")
            val answer = try {
                val (route, params) = router.find(req.method.uppercase(), path)
                val call = Call(
                    method = req.method.uppercase(),
                    path = path,
                    pathParams = params,
                    query = req.parameterMap.mapValues { it.value.toList() },
                    headers = req.headerNames.toList().associate { it.lowercase() to req.getHeader(it) },
                    bodyBytes = req.inputStream.readBytes(),
                    state = state,
                )
                route.handler(call)
            } catch (e: HttpError) {
                error(resp, e.status, e.message ?: "error")
                return
            } catch (e: Exception) {
                error(resp, 500, e.toString())
                return
            }
            when (answer) {
                null, Unit -> resp.status = 204
                is RawBody -> {
                    resp.status = 200
                    resp.contentType = answer.contentType
                    resp.outputStream.write(answer.bytes)
                }
                is JsonElement -> json(resp, 200, answer)
                else -> error(resp, 500, "handler returned ${answer::class.simpleName}")
            }
        }

        private fun error(resp: HttpServletResponse, status: Int, message: String) =
            json(resp, status, buildJsonObject { put("error", JsonPrimitive(message)) })

        private fun json(resp: HttpServletResponse, status: Int, body: JsonElement) {
            resp.status = status
            resp.contentType = "application/json; charset=utf-8"
            resp.outputStream.write(body.toString().toByteArray(Charsets.UTF_8))
        }
    }
}
