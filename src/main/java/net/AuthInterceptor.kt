package net

import com.dorlatra.app.data.model.RefreshRequest
import com.dorlatra.app.data.model.TokenResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import store.TokenStore
import java.io.IOException

/** On a 401 (but the answers of refresh, login, register), refreshes the access token once and repeats the request; when the server refuses it the session has expired (a network error fails the request). */
class AuthInterceptor(private val tokenStore: TokenStore, private val json: Json) : Interceptor {
    /**
     * tryEmit never suspends; with one buffered slot, a repeat signal is dropped while an earlier
     * one waits for a collector.
     */
    private val _sessionExpired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionExpired: SharedFlow<Unit> = _sessionExpired

    override fun intercept(chain: Interceptor.Chain): Response = proceed(chain, chain.request())

    fun proceed(chain: Interceptor.Chain, request: Request): Response {
        val sentWith = tokenStore.accessToken
        val response = chain.proceed(request)
        // "/api/auth/login" leaves "login" and is passed through. A path without "api/auth/" stays
        // whole, so it never matches. Without a refresh token there is nothing to try.
        if (response.code != 401 || request.url.encodedPath.substringAfter("api/auth/") in ANSWERS || tokenStore.refreshToken.isNullOrBlank()) {
            return response
        }
        // The 401 is closed before the chain is called again, so its connection is released.
        response.close()
        if (!refresh(chain, request, sentWith)) {
            _sessionExpired.tryEmit(Unit)
            // The repeat still carries the refused token; callers see its answer and the
            // sessionExpired signal.
            return chain.proceed(request)
        }
        // The repeat leaves out the header that carried the replaced token.
        return chain.proceed(request.newBuilder().removeHeader("Authorization").build())
    }

    // One refresh at a time; a request that failed with a token already replaced just repeats.
    @Synchronized
    private fun refresh(chain: Interceptor.Chain, request: Request, sentWith: String?): Boolean {
        // Another thread refreshed while this request was in flight, so repeating is enough.
        if (tokenStore.accessToken != sentWith) return true
        val refreshToken = tokenStore.refreshToken ?: return false
        val body = json.encodeToString(RefreshRequest.serializer(), RefreshRequest(refreshToken))
            .toRequestBody("application/json".toMediaType())
        // The request's scheme, host and port are kept; only the path becomes the refresh path,
        // with no query.
        val url = request.url.newBuilder().encodedPath("/$REFRESH_PATH").query(null).build()
        // An IOException is rethrown so a network failure fails the request. A refused or
        // unreadable answer returns false, which means expiry.
        val answer = runCatching {
            chain.proceed(Request.Builder().url(url).post(body).build()).use { r ->
                if (r.isSuccessful) json.decodeFromString(TokenResponse.serializer(), r.body!!.string()) else null
            }
        }.onFailure { if (it is IOException) throw it }.getOrNull() ?: return false
        // Storing the new access token makes requests sent with the old one skip a second refresh.
        tokenStore.accessToken = answer.accessToken
        tokenStore.refreshToken = answer.refreshToken
        return true
    }

    private companion object {
        const val REFRESH_PATH = "api/auth/refresh"
        val ANSWERS = setOf("refresh", "login", "register") // under api/auth/
    }
}
