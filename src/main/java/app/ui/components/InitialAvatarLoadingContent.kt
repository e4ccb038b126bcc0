/*
 * Supplies the loading-slot content for InitialAvatar's image loader, showing InitialsBox with the
 * stored initial, size and shape until the image arrives. invoke follows the composable calling
 * convention: the composer and changed flags come after the loader's scope and loading state.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/** InitialAvatar 加载中时的内容：显示首字母。 */
class InitialAvatarLoadingContent(
    val initial: String,
    val size: Dp,
    val shape: RoundedCornerShape,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        loading: AsyncImagePainter.State.Loading,
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the changed flags match the tested pattern and the
        // composer is skipping. skipToGroupEnd then keeps the composition in step without emitting
        // InitialsBox again.
        if ((changed and 641) != 128 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace events are written only while a trace is recording, and this start pairs
                // with the end below.
                traceEventStart(2780437, changed, -1, "com.example.app.ui.components.InitialAvatar.<anonymous> (InitialAvatar.kt:49)")
            }
            // A changed value of 0 tells InitialsBox nothing about its arguments, so it compares
            // them itself.
            InitialsBox(
                this@InitialAvatarLoadingContent.initial,
                this@InitialAvatarLoadingContent.size,
                this@InitialAvatarLoadingContent.shape,
                composer,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
