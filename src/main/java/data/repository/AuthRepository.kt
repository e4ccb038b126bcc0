package data.repository

import com.dorlatra.app.data.api.AuthApi
import com.dorlatra.app.data.model.AuthResponse
import com.dorlatra.app.data.model.LoginRequest
import com.dorlatra.app.data.model.RefreshRequest
import com.dorlatra.app.data.model.RegisterRequest
import com.dorlatra.app.data.model.User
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
) {
    /** Logs in with a phone number or a Vxin ID; the tokens are kept. */
    suspend fun login(account: String, password: String): User =
        keep(api.login(LoginRequest(account.trim(), password)))

    suspend fun register(phone: String, password: String, username: String, inviteCode: String): User =
        keep(api.register(RegisterRequest(phone.trim(), password, username.trim(), inviteCode.trim())))

    /** Trades the refresh token for new tokens; false when there is none or the server refuses it. */
    suspend fun refreshToken(): Boolean {
        val refresh = tokenStore.refreshToken?.takeIf { it.isNotBlank() } ?: return false
        return runCatching { api.refresh(RefreshRequest(refresh)) }
            .onSuccess {
                tokenStore.accessToken = it.accessToken
                tokenStore.refreshToken = it.refreshToken
            }.isSuccess
    }

    /** Ends this device's session on the server. */
    suspend fun logout() {
        api.logout()
    }

    private fun keep(response: AuthResponse): User {
        secureStore.saveActiveAccount() // the account before it, with its tokens as refreshed
        tokenStore.accessToken = response.accessToken
        tokenStore.refreshToken = response.refreshToken
        return response.user
    }
}
