/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.contacts.ui

private object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
