/*
 * Shared no-argument callback that returns immediately, doing nothing.
 */
package app.profile.ui

object NoOpDismiss : () -> Unit {
    override fun invoke() {}
}
