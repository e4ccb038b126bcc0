/*
 * One shared no-argument callback; calling it has no effect.
 */
package app.profile.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
