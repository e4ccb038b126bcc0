/*
 * Shared stateless zero-argument callback whose invocation does nothing and returns Unit.
 */
package app.contacts.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
