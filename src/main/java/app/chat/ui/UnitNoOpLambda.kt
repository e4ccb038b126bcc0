/*
 * Zero-argument function object that does nothing when invoked.
 */
package app.chat.ui

import kotlin.jvm.functions.Function0

object UnitNoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
