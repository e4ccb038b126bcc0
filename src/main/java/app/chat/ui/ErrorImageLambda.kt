/*
 * Supplies the error slot of a Coil subcompose image: a fixed-size tinted box with a centred
 * caption in the theme's secondary text colour and caption size. The content is held as a
 * composable lambda, and invoke casts it to its compiled four-argument form so that the scope,
 * error state, composer and change flags pass straight through. Callers share the single instance
 * in the companion.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/** Placeholder shown in place of a chat image that failed to load. */
class ErrorImageLambda : (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int) -> Unit {

    /**
     * The error state is not read, so every failure draws the same 140 dp box.
     */
    private val content: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        val modifier = Modifier.size(140.dp).background(Color(285212672))
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25", color = AppColors.secondaryText, fontSize = TextStyles.captionSize)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error, composer: Composer, changed: Int) {
        (content as (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int) -> Unit)(scope, error, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorImageLambda()
    }
}
