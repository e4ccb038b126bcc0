package app.moments.ui

/**
 * 空操作的 `(Int) -> Unit` 回调，参数被忽略。
 */
object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
