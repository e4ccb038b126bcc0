package app.moments.ui

/**
 * 空操作的 `() -> Unit` 回调。
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
