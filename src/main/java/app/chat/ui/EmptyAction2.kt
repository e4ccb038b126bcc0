package app.chat.ui

/**
 * A callback that does nothing.
 */
class EmptyAction() : () -> Unit {
    /**
     * This has no effect. It fills a callback slot where nothing should happen.
     */
    override fun invoke() {
    }
}
