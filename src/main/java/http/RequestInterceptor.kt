package http

import android.os.Build
import net.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import store.SecureStore
import store.UnreadTracker

/**
 * Names this device on every request, so that the server can list the account's devices, and lets the
 * session's [authInterceptor] renew an expired token.
 */
class RequestInterceptor(
    private val secureStore: SecureStore,
    private val unreadTracker: UnreadTracker
) : Interceptor {
    @Volatile
    var authInterceptor: AuthInterceptor? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Device-Id", secureStore.deviceId)
            .header("X-Device-Name", Build.MODEL ?: "Android")
            .build()
        return authInterceptor?.proceed(chain, request) ?: chain.proceed(request)
    }
}
