/*
 * Composes a call button again from its stored text, duration, click action and changed flags,
 * picking which button to draw by variant.
 */
package app.call.ui

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class CallButtonContent(
    val text: String,
    val durationMillis: Long,
    val content: Function0<Unit>,
    val changedFlags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Variant 0 draws CallButton; every other variant draws CallScreenParts.ActionButton with
        // the same arguments. The Int passed to invoke is ignored, and the stored flags with bit
        // 0x1 set go through updateChangedFlags.
        when (variant) {
            0 -> {
                CallButton(text, durationMillis, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1))
            }

            else -> {
                CallScreenParts.ActionButton(text, durationMillis, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1))
            }
        }
    }
}
