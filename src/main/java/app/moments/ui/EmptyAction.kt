/*
 * A shared no-argument function that does nothing, for any place that needs a Unit callback.
 */
package app.moments.ui

object EmptyAction : Function0<Unit> {

    override fun invoke() {
    }
}
