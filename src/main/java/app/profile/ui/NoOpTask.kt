/*
 * Shared no-argument callback whose invoke body is left empty.
 */
package app.profile.ui

object NoOpTask : () -> Unit {
    override fun invoke() {}
}
