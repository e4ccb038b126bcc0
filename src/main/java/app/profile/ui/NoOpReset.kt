/*
 * Single no-argument callback object with an empty invoke body.
 */
package app.profile.ui

object NoOpReset : () -> Unit {
    override fun invoke() {}
}
