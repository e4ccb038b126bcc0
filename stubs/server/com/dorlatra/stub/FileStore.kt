// Server stand-in for the Vxin backend, used by the tests and the start command: stored files.
package com.dorlatra.stub

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Uploaded files kept in memory and served under `uploads/{name}`. */
class FileStore {
    class StoredFile(val name: String, val bytes: ByteArray, val contentType: String)

    private val files = ConcurrentHashMap<String, StoredFile>()

    /**
     * Stores [bytes] under a fresh name that keeps [originalName]'s extension and returns the
     * relative URL (`uploads/<name>`), which the app resolves against the server address.
     */
    fun put(bytes: ByteArray, contentType: String, originalName: String = ""): String {
        val ext = originalName.substringAfterLast('.', "").filter { it.isLetterOrDigit() }
        val name = UUID.randomUUID().toString() + if (ext.isEmpty()) "" else ".$ext"
        files[name] = StoredFile(name, bytes, contentType)
        return "$PREFIX/$name"
    }

    operator fun get(name: String): StoredFile? = files[name]

    fun register(router: Router) {
        router.get("$PREFIX/{name}") {
            val file = get(param("name")) ?: throw HttpError(404, "no such file")
            RawBody(file.bytes, file.contentType)
        }
    }

    companion object {
        const val PREFIX = "uploads"
    }
}
