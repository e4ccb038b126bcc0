package app.groupcall

import android.content.Context
import app.events.SignalingClient
import app.notify.NotificationHelper
import com.dorlatra.app.data.api.TurnApi
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import session.SessionManager

class GroupCallManager(
    @ApplicationContext private val context: Context,
    val signaling: SignalingClient,
    private val sessionManager: SessionManager,
    private val turnApi: TurnApi,
    private val notificationHelper: NotificationHelper,
    private val scope: CoroutineScope
)
