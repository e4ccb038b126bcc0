/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.chat.ui

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
