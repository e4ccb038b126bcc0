/*
 * A single no-argument callback object whose call does nothing.
 */
package app.profile.ui

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
