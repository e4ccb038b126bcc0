/*
 * Action that does nothing, usable wherever a callback is required.
 */
package app.contacts.ui

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
