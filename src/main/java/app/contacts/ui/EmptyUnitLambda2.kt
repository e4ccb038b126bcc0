/*
 * A shared, stateless callback whose invocation returns immediately with no effect.
 */
package app.contacts.ui

/** No-op action. */
object EmptyUnitLambda2 : () -> Unit {
    override fun invoke() {
    }
}
