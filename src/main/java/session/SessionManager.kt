package session

import app.events.SignalingClient
import com.dorlatra.app.data.model.User
import data.repository.AuthRepository
import http.RequestInterceptor
import kotlinx.coroutines.CoroutineScope
import net.AuthInterceptor
import notify.PushManager
import store.AppConfigStore
import store.ConversationCache
import store.DraftStore
import store.PreferenceStore
import store.SecureStore
import store.TokenStore
import store.UnreadTracker

/** The logged-in session: its user, its tokens and what lives while it does. */
class SessionManager(
    private val authRepository: AuthRepository,
    private val signalingClient: SignalingClient,
    private val pushManager: PushManager,
    private val authInterceptor: AuthInterceptor,
    private val secureStore: SecureStore,
    private val appConfigStore: AppConfigStore,
    private val conversationCache: ConversationCache,
    private val draftStore: DraftStore,
    private val unreadTracker: UnreadTracker,
    private val tokenStore: TokenStore,
    private val preferenceStore: PreferenceStore,
    private val requestInterceptor: RequestInterceptor,
    private val scope: CoroutineScope
) {
    fun currentUser(): User? = secureStore.user
}
