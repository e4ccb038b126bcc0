/*
 * Singleton zero-argument action whose invocation has no effect.
 */
package app.chat.ui

internal object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
