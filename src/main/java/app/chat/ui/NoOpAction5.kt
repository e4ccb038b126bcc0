/*
 * A callback that does nothing, for places that require a () -> Unit.
 */
package app.chat.ui

object NoOpAction5 : () -> Unit {
    override fun invoke() {}
}
