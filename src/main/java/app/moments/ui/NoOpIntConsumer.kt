package app.moments.ui

/**
 * 空操作的 `(Int) -> Unit` 回调，参数被忽略。
 */
object NoOpIntConsumer : (Int) -> Unit {
    /** The instance, by the name the lowered code reads it. */
    val INSTANCE: NoOpIntConsumer get() = this

    /**
     * Ignores the value; this one instance serves wherever an Int callback is required.
     */
    override fun invoke(value: Int) {
    }
}
