package data.repository

import com.dorlatra.app.data.api.AuthApi
import store.AppConfigStore
import store.SecureStore
import store.TokenStore
import store.UnreadTracker

class AuthRepository(
    val api: AuthApi,
    private val secureStore: SecureStore,
    private val appConfigStore: AppConfigStore,
    private val tokenStore: TokenStore,
    private val unreadTracker: UnreadTracker
)
