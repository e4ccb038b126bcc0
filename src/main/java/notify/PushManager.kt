package notify

import com.dorlatra.app.data.api.NotificationApi
import kotlinx.coroutines.CoroutineScope
import store.SecureStore

class PushManager(
    val api: NotificationApi,
    private val secureStore: SecureStore,
    private val scope: CoroutineScope
)
