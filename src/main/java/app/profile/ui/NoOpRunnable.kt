/*
 * One shared callback object; its invoke performs no work at all.
 */
package app.profile.ui

object NoOpRunnable : () -> Unit {
    override fun invoke() {}
}
