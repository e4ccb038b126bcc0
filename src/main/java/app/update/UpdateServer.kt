package app.update

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the update host that [UpdateChecker.urls] and the manifests name is reached: at that host,
 * unless [address] is set (the tests and the start point it at the server stand-in).
 */
object UpdateServer : Interceptor {
    const val HOST = "updates.example"

    @Volatile
    var address: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = address?.toHttpUrlOrNull()
        if (target == null || request.url.host != HOST) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
