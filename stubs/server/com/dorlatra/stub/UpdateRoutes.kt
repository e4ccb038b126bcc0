// Server stand-in for the Vxin backend, used by the tests and the start command: the update host (updates.example).
package com.dorlatra.stub

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Collections
import java.util.WeakHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A release of the app on the update host: its version manifest and its APK. */
class AppRelease(val versionCode: Int, val versionName: String, val notes: String) {
    /** The APK: a zip that names the version. */
    val apk: ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("META-INF/MANIFEST.MF"))
            zip.write("Manifest-Version: 1.0\r\nVersion-Code: $versionCode\r\nVersion-Name: $versionName\r\n".toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    val apkName: String get() = "vxin-$versionName.apk"
}

private val releases = Collections.synchronizedMap(WeakHashMap<ServerState, AppRelease>())

/** The release the update host offers; at first the app's own version (8.0.7, code 60). */
var ServerState.release: AppRelease
    get() = releases.getOrPut(this) { AppRelease(60, "8.0.7", "") }
    set(value) { releases[this] = value }

/**
 * The update host: `GET downloads/android-version.json` (the manifest, whose APK address is on
 * https://updates.example as the app requires) and `GET downloads/<apk>`.
 */
fun StubServer.updateRoutes() {
    router.get("downloads/android-version.json") {
        val release = state.release
        buildJsonObject {
            put("versionCode", release.versionCode)
            put("versionName", release.versionName)
            put("url", "https://updates.example/downloads/${release.apkName}")
            put("notes", release.notes)
            put("sha256", MessageDigest.getInstance("SHA-256").digest(release.apk).joinToString("") { "%02x".format(it) })
        }
    }
    router.get("downloads/{name}") {
        val release = state.release
        if (param("name") != release.apkName) throw HttpError(404, "no such file")
        RawBody(release.apk, "application/vnd.android.package-archive")
    }
}
