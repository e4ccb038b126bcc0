/*
 * Shared no-op (String) -> Unit callback that ignores its argument.
 */
package app.chat.ui

object EmptyStringCallback : (String) -> Unit {
    override operator fun invoke(it: String) = Unit
}
