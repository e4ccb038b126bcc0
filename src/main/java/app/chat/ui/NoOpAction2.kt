/*
 * Shared function object whose invocation does nothing at all.
 */
package app.chat.ui

internal object NoOpAction2 : () -> Unit {
    override fun invoke(): Unit = Unit
}
