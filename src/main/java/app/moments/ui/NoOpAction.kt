package app.moments.ui

/**
 * 空操作的 `() -> Unit` 回调。
 */
object NoOpAction : () -> Unit {
    /** The instance, by the name the lowered code reads it. */
    val INSTANCE: NoOpAction get() = this

    /**
     * Does nothing; this one instance serves wherever a no-argument callback is required.
     */
    override fun invoke() {
    }
}
