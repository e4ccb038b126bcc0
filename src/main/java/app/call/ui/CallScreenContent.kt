/*
 * Runs CallScreen again for a stored CallViewModel, with the changed flags and default mask
 * captured at construction; the Int argument of invoke is ignored.
 */
package app.call.ui

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import com.dorlatra.app.feature.call.CallViewModel
import kotlin.jvm.functions.Function2

internal class CallScreenContent(
    val viewModel: CallViewModel,
    val changedFlags: Int,
    val defaultMask: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Bit 0x1 is set on the stored flags before they pass through updateChangedFlags.
        CallScreen(
            viewModel,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1),
            defaultMask,
        )
    }
}
