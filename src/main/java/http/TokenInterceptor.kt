/*
 * Rewrites each outgoing request's scheme, host and port to the currently stored server address.
 * It also adds the access token as a Bearer header when no Authorization header is present.
 */
package http

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import store.TokenStore

/** Sends each request to the current server address with the access token. */
class TokenInterceptor(private val tokenStore: TokenStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The base URL is read on every call, so switching servers affects the next request; only
        // scheme, host and port are taken, and the request's path and query stay.
        val server = tokenStore.baseUrl().toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
        val builder = request.newBuilder().url(url)
        val token = tokenStore.accessToken
        // A header already set on the request is kept as it is; a null or blank token sends none.
        if (!token.isNullOrBlank() && request.header("Authorization") == null) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
