package http

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import store.SecureStore
import store.UnreadTracker

/** Names this device on every request, so that the server can list the account's devices. */
class RequestInterceptor(
    private val secureStore: SecureStore,
    private val unreadTracker: UnreadTracker
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Device-Id", secureStore.deviceId)
            .header("X-Device-Name", Build.MODEL ?: "Android")
            .build()
    )
}
