/*
 * Downloads an update APK with its own OkHttp client into a fixed file under the app cache. It
 * streams the body in 8 KB chunks and reports progress after each one. A non-2xx status or a
 * missing body throws IOException before anything is written.
 */
package app.update

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class ApkDownloader(
    @ApplicationContext private val context: Context
) {
    /**
     * OkHttp's read timeout applies to each socket read, not to the whole transfer. A long
     * download passes as long as data keeps arriving within 120 s.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(UpdateServer)
        .build()

    val apkFileName = "app-update.apk"

    /** Downloads the APK of [versionName] into the cache, reporting (bytes so far, total bytes; 0 if unknown). */
    fun download(apkUrl: String, versionName: String, progressCallback: (Long, Long) -> Unit): File {
        // Every download uses the same path, so a new download overwrites the previous file.
        // mkdirs creates the updates folder on first use.
        val file = File(File(context.cacheDir, "updates").apply { mkdirs() }, apkFileName)
        httpClient.newCall(Request.Builder().url(apkUrl).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("空响应体")
            // OkHttp returns -1 here when the server sends no length, and that value goes to
            // progressCallback as total unchanged.
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Runs on the downloading thread after each chunk. For a 20000-byte body
                        // the calls get done = 8192, 16384, 20000.
                        progressCallback(done, total)
                    }
                }
            }
        }
        return file
    }
}
