/*
 * A singleton no-op callback: invoking it does nothing and returns Unit.
 */
package app.update.dialog

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
