// Server stand-in for the Vxin backend, used by the tests and the start command: REST routing.
package com.dorlatra.stub

import java.io.ByteArrayInputStream
import java.io.File
import javax.servlet.MultipartConfigElement
import javax.servlet.http.Part
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import org.eclipse.jetty.http.MultiPartFormInputStream

/** The codec used for every body in and out; keys are the property names, as in the app. */
val StubJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
}

/** Thrown by a handler to answer with `status` and `{"error": message}`. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** Raw bytes answered as they are (uploaded files). */
class RawBody(val bytes: ByteArray, val contentType: String)

/** One request as a handler sees it. */
class Call(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray,
    private val state: ServerState,
) {
    /** The token from `Authorization: Bearer <token>`, if any. */
    val token: String? = headers["authorization"]
        ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
        ?.substring(7)?.trim()?.ifEmpty { null }

    /** The user the token belongs to, if the token is known. */
    val userId: String? get() = state.userIdFor(token)

    fun requireUser(): String = userId ?: throw HttpError(401, "unauthorized")

    fun param(name: String): String = pathParams[name] ?: throw HttpError(400, "missing path parameter $name")

    fun queryParam(name: String): String? = query[name]?.firstOrNull()

    fun header(name: String): String? = headers[name.lowercase()]

    fun bodyText(): String = bodyBytes.toString(Charsets.UTF_8)

    fun json(): JsonElement = try {
        StubJson.parseToJsonElement(bodyText())
    } catch (e: Exception) {
        throw HttpError(400, "invalid JSON body")
    }

    inline fun <reified T> body(): T = try {
        StubJson.decodeFromJsonElement<T>(json())
    } catch (e: HttpError) {
        throw e
    } catch (e: Exception) {
        throw HttpError(400, "invalid body: ${e.message}")
    }
}

/** The file parts (those with a file name) of a `multipart/form-data` request body. */
fun Call.fileParts(): List<Part> = MultiPartFormInputStream(
    ByteArrayInputStream(bodyBytes), header("Content-Type"), MultipartConfigElement(""), File(System.getProperty("java.io.tmpdir"))
).parts.filter { it.submittedFileName != null }

/** Encodes a @Serializable value (or a JsonElement) for a handler's answer. */
inline fun <reified T> toJson(value: T): JsonElement = StubJson.encodeToJsonElement(value)

/**
 * What a handler returns: a [JsonElement] is sent as JSON with 200, [RawBody] as bytes,
 * `null` or `Unit` as 204 with no body.
 */
typealias Handler = Call.() -> Any?

class Route(val method: String, pattern: String, val handler: Handler) {
    private val segments = split(pattern)

    /** The path parameters if [path] matches, else null. */
    fun match(path: List<String>): Map<String, String>? {
        if (path.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((want, got) in segments.zip(path)) {
            if (want.startsWith("{") && want.endsWith("}")) params[want.substring(1, want.length - 1)] = got
            else if (want != got) return null
        }
        return params
    }

    companion object {
        fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
    }
}

/** Handlers registered by method and path pattern, e.g. `get("api/groups/{id}") { ... }`. */
class Router {
    private val routes = java.util.concurrent.CopyOnWriteArrayList<Route>()

    fun add(method: String, pattern: String, handler: Handler) {
        routes += Route(method.uppercase(), pattern, handler)
    }

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = add("DELETE", pattern, handler)

    /** The route for [method] and [path] with its path parameters; a 404 or 405 [HttpError] if none. */
    fun find(method: String, path: String): Pair<Route, Map<String, String>> {
        val segments = Route.split(path)
        var pathKnown = false
        for (route in routes) {
            val params = route.match(segments) ?: continue
            if (route.method == method) return route to params
            pathKnown = true
        }
        if (pathKnown) throw HttpError(405, "method $method not allowed on /$path")
        throw HttpError(404, "not found: $method /$path")
    }
}
