/*
 * Stateless () -> Unit singleton; each invoke call returns at once, changing nothing.
 */
package app.profile.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op action.
 */
internal object UnitLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
