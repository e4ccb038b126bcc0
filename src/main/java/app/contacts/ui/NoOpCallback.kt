/*
 * Stateless singleton function object; invoking it returns Unit with no side effects.
 */
package app.contacts.ui

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
