/*
 * Restart lambda for InitialsBox: it keeps the arguments of one call and calls InitialsBox again
 * with them on recomposition. The suppression lets it call the runtime's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** 重组时以相同参数重新调用 InitialsBox。 */
class InitialAvatarShaped(
    val initial: String,
    val size: Dp,
    val shape: Shape,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // ORing in bit 0 marks the restarted call as forced, so Compose does not skip it.
        InitialsBox(this@InitialAvatarShaped.initial, this@InitialAvatarShaped.size, this@InitialAvatarShaped.shape, composer, updateChangedFlags(this@InitialAvatarShaped.changed or 1))
    }
}
