/*
 * Shared string callback that ignores its argument and does nothing.
 */
package app.chat.ui

object NoOpStringLambda2 : (String) -> Unit {
    override fun invoke(it: String) {}
}
