/*
 * Another zero-argument function object whose invoke does nothing.
 */
package app.chat.ui

import kotlin.jvm.functions.Function0

object UnitNoOpLambdaAlt : Function0<Unit> {
    override fun invoke() {}
}
