/*
 * Singleton zero-argument function whose invoke returns immediately without any effect.
 */
package app.profile.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op action.
 */
internal object UnitAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
