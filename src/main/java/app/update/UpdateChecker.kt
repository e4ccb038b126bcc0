/*
 * Fetches a JSON version manifest over HTTP with its own short-timeout OkHttp client and decodes
 * it into AppVersionDto.
 */
package app.update

import com.dorlatra.app.core.update.AppVersionDto
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class UpdateChecker(
    private val json: Json,
) {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(UpdateServer)
        .build()

    /**
     * checkUpdateSuspend tries these in order and stops at the first valid manifest, so earlier
     * entries take priority.
     */
    val urls = listOf(
        "https://updates.example/downloads/android-version.json",
    )

    /**
     * 拉取给定 URL 的版本清单。
     *
     * @return 服务器上的版本信息；请求失败或响应体为空时抛出异常
     */
    fun fetchVersion(url: String): AppVersionDto {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // use closes the response on every path, including the throws below. A non-2xx status, a
        // missing body or JSON that does not fit AppVersionDto each end in an exception for the
        // caller.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw RuntimeException("HTTP ${response.code}")
            }
            val body = response.body?.string()
                ?: throw RuntimeException("空响应体")
            return json.decodeFromString(AppVersionDto.serializer(), body)
        }
    }

}
