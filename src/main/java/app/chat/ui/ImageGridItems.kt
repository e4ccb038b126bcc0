package app.chat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import coil.compose.AsyncImage

/** ImageGridContent's item keys: an image by its url, one content type for every cell. */
object GridItemLambdas {
    val key: (Any) -> Any = { it }
    val contentType: (Any) -> Any = { "image" }
}

/**
 * ImageGridContent's cell (kind 1), as a lowered item content (scope, index, composer, changed): the image, square and cropped;
 * a tap and a long press report its index. Nothing calls ImageGridContent (the chat's images open in ChatGallery).
 */
@OptIn(ExperimentalFoundationApi::class)
class ImageGridItemLambda(
    private val kind: Int,
    private val onImageClick: (Int) -> Unit,
    private val onImageLongClick: (Int) -> Unit,
    private val images: List<String>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        if (kind != 1) throw IllegalArgumentException("ImageGridItemLambda kind $kind")
        runComposable(composer) {
            AsyncImage(
                LocalMediaUrl.current(images[index]), null,
                Modifier.padding(1.dp).aspectRatio(1f).combinedClickable(onClick = { onImageClick(index) }, onLongClick = { onImageLongClick(index) }),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
