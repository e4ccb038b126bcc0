package session

import app.events.SignalingClient
import com.dorlatra.app.data.model.User
import data.repository.AuthRepository
import http.RequestInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.AuthInterceptor
import notify.PushManager
import store.AppConfigStore
import store.ConversationCache
import store.DraftStore
import store.PreferenceStore
import store.SavedAccount
import store.SecureStore
import store.TokenStore
import store.UnreadTracker

/** The logged-in session: its user, its tokens, the accounts saved on this device and the socket. */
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
    private val _user = MutableStateFlow(secureStore.user?.takeIf { !tokenStore.accessToken.isNullOrBlank() })
    val user: StateFlow<User?> = _user.asStateFlow()

    private val _loggedIn = MutableStateFlow(_user.value != null)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    private val _accounts = MutableStateFlow(secureStore.accounts)
    val accounts: StateFlow<List<SavedAccount>> = _accounts.asStateFlow()

    init {
        requestInterceptor.authInterceptor = authInterceptor
        scope.launch { authInterceptor.sessionExpired.collect { endSession() } }
        if (_loggedIn.value) signalingClient.connect()
        if (_loggedIn.value) pushManager.register()
    }

    fun currentUser(): User? = _user.value

    /** Starts the session of a user who just logged in or registered (its tokens are already kept). */
    fun saveUser(user: User) {
        // the account before it keeps the tokens it was saved with: the new tokens are already in the token store
        secureStore.user = user
        secureStore.saveActiveAccount()
        _accounts.value = secureStore.accounts
        _user.value = user
        _loggedIn.value = true
        signalingClient.disconnect()
        signalingClient.connect()
        pushManager.register()
    }

    /** Replaces the logged-in user's profile after an edit. */
    fun updateUser(user: User) {
        secureStore.user = user
        secureStore.saveActiveAccount()
        _accounts.value = secureStore.accounts
        _user.value = user
    }

    /** Logs out: the server ends this device's session, the tokens are cleared and the socket closed. */
    suspend fun logout() {
        runCatching { authRepository.logout() }
        endSession()
    }

    /** Makes a saved account the active one. */
    fun switchAccount(userId: String) {
        val target = secureStore.accounts.firstOrNull { it.user.id == userId } ?: return
        if (userId == _user.value?.id) return
        secureStore.saveActiveAccount()
        tokenStore.serverUrl = target.serverUrl
        tokenStore.accessToken = target.accessToken
        tokenStore.refreshToken = target.refreshToken
        secureStore.user = target.user
        saveUser(target.user)
    }

    /** Removes a saved account; the active one is logged out. */
    suspend fun removeAccount(userId: String) {
        if (userId == _user.value?.id) {
            logout()
        } else {
            secureStore.accounts = secureStore.accounts.filterNot { it.user.id == userId }
            _accounts.value = secureStore.accounts
        }
    }

    private fun endSession() {
        val id = _user.value?.id
        signalingClient.disconnect()
        tokenStore.clear()
        secureStore.user = null
        secureStore.accounts = secureStore.accounts.filterNot { it.user.id == id }
        _accounts.value = secureStore.accounts
        _user.value = null
        _loggedIn.value = false
    }
}
