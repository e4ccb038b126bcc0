/*
 * Zero-argument callback whose invoke does nothing.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

object NoOpLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
