/*
 * A single shared zero-argument function whose invocation does nothing and returns Unit.
 */
package app.contacts.ui

import kotlin.jvm.internal.Lambda

/** Compose 包装 lambda。 */
object EmptyLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
