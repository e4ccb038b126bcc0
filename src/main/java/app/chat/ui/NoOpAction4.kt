/*
 * A shared no-argument callback whose invoke body is empty, so calling it does nothing.
 */
package app.chat.ui

internal object NoOpAction4 : () -> Unit {

    override fun invoke() {
    }
}
