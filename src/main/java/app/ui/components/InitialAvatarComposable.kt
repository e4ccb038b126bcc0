/*
 * Restart lambda for InitialAvatar: it keeps the arguments of one call and, when Compose
 * recomposes that scope, calls InitialAvatar again with them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp

/** 重组时以相同参数重新调用 InitialAvatar。 */
class InitialAvatarComposable(
    val initial: String,
    val size: Dp,
    val url: String,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Bit 0 is ORed into the stored flags, which Compose treats as a forced recomposition.
        // defaults passes through unchanged, so parameters that took default values keep them.
        InitialAvatar(this@InitialAvatarComposable.initial, this@InitialAvatarComposable.size, this@InitialAvatarComposable.url, composer, updateChangedFlags(this@InitialAvatarComposable.changed or 1), this@InitialAvatarComposable.defaults)
    }
}
