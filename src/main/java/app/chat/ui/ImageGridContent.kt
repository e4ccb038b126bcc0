/*
 * Fills a lazy grid with one cell per entry of images, handing the item count, key mapper, content
 * type mapper and a composable cell lambda that captures both click callbacks and the same list.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import app.compose.composableLambdaInstance

import app.call.ui.IndexedItemMapper

import kotlin.jvm.functions.Function1

class ImageGridContent(
    val images: List<String>,
    val onImageClick: (Int) -> Unit,
    val onImageLongClick: (Int) -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Arguments follow the LazyGridScope.items order of count, key, span, contentType and
        // itemContent, so the null span leaves every cell at the grid's default span.
        lazyGridScope.items(
            images.size,
            IndexedItemMapper(17, images, GridItemLambdas.key),
            null,
            IndexedItemMapper(18, images, GridItemLambdas.contentType),
            composableLambdaInstance(
                699646206,
                true,
                ImageGridItemLambda(1, onImageClick, onImageLongClick, images)
            ) as @Composable LazyGridItemScope.(Int) -> Unit
        )
    }
}
