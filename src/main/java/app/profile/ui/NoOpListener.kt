/*
 * Shared no-argument callback; invoking it changes nothing and returns.
 */
package app.profile.ui

object NoOpListener : () -> Unit {
    override fun invoke() {}
}
