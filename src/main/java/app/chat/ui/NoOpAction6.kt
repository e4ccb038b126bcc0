/*
 * A singleton callback that does nothing when it is invoked.
 */
package app.chat.ui

object NoOpAction6 : () -> Unit {
    override fun invoke() { }
}
