package store

class UnreadTracker(
    private val appConfigStore: AppConfigStore,
    private val tokenStore: TokenStore,
    private val secureStore: SecureStore
) {
    /** The logged-in user, whose drafts and outbox are kept apart from other accounts'. */
    fun userId(): String = secureStore.user?.id.orEmpty()

    /** DraftMapBuilder's name (ConversationCache.scopeProvider): the account whose drafts are read. */
    fun currentScope(): String = userId()
}
