/*
 * Shared callback that does nothing when invoked, for no-op handlers.
 */
package app.chat.ui

object NoOpLambda2 : () -> Unit {
    override fun invoke() {}
}
