/*
 * Provides one shared action that does nothing when invoked.
 */
package app.chat.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
