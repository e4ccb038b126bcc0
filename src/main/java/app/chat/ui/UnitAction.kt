/*
 * An action that does nothing when invoked, usable wherever a () -> Unit is required.
 */
package app.chat.ui

object UnitAction : () -> Unit {
    override fun invoke() {}
}
