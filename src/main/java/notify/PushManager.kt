package notify

import app.notify.fetchFcmToken
import app.notify.registerDeviceToken
import com.dorlatra.app.data.api.NotificationApi
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import store.SecureStore

/** This device's push tokens (FCM, or GeTui's client id), registered with the server for the logged-in user. */
class PushManager(
    val api: NotificationApi,
    private val secureStore: SecureStore,
    private val scope: CoroutineScope
) {
    private val tokens = CopyOnWriteArraySet<String>()

    /** At login: fetches the FCM token (none without Google Play services) and registers this device's tokens. */
    fun register() {
        scope.launch {
            fetchFcmToken()?.let(tokens::add)
            tokens.forEach { registerDeviceToken(this@PushManager, it) }
        }
    }

    /** A new token from FCM or GeTui. */
    fun onNewToken(token: String) {
        tokens.add(token)
        scope.launch { registerDeviceToken(this@PushManager, token) }
    }
}
