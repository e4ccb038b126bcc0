package store

class UnreadTracker(
    private val appConfigStore: AppConfigStore,
    private val tokenStore: TokenStore,
    private val secureStore: SecureStore
)
