/*
 * Single shared no-argument callback whose invocation does nothing at all.
 */
package app.profile.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
