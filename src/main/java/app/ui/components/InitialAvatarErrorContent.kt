/*
 * Supplies the error-slot content for InitialAvatar's image loader, drawing InitialsBox with the
 * stored initial, size and shape when loading fails. invoke follows the composable calling
 * convention: the composer and changed flags come after the loader's scope and error state.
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

/** InitialAvatar 加载失败时的内容：显示首字母。 */
class InitialAvatarErrorContent(
    val initial: String,
    val size: Dp,
    val shape: RoundedCornerShape,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        error: AsyncImagePainter.State.Error,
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
                traceEventStart(1274692255, changed, -1, "com.example.app.ui.components.InitialAvatar.<anonymous> (InitialAvatar.kt:50)")
            }
            // Passing 0 as changed flags gives InitialsBox no hints about its arguments, so it
            // compares them itself.
            InitialsBox(
                this@InitialAvatarErrorContent.initial,
                this@InitialAvatarErrorContent.size,
                this@InitialAvatarErrorContent.shape,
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
