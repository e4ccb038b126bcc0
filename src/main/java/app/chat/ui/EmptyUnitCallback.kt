/*
 * A shared no-op callback that returns Unit when invoked.
 */
package app.chat.ui

internal object EmptyUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
