/*
 * Singleton callback whose invoke does nothing: a shared, stateless no-op lambda.
 */
package app.contacts.ui

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
