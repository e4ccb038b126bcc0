package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorlatra.app.data.model.Message

/** Opens the chat's image gallery at a message (ChatScreen provides it; a message bubble of an image calls it). */
internal val LocalOpenImage = staticCompositionLocalOf<(Message) -> Unit> { {} }

/**
 * The chat's image gallery: every image of the chat full screen, paged sideways from the tapped one (ActionHandler2 0
 * fills [images] and [index]), each page pinch-zoomed 1–4× (ChatImagePage); a tap closes it.
 */
@Composable
internal fun ChatGallery(images: MutableState<Any?>, index: MutableState<Any?>) {
    @Suppress("UNCHECKED_CAST")
    val urls = images.value as List<String>? ?: return
    if (urls.isEmpty()) return
    Dialog({ images.value = null }, DialogProperties(usePlatformDefaultWidth = false)) {
        val pager = rememberPagerState((index.value as Int).coerceIn(0, urls.size - 1)) { urls.size }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            HorizontalPager(pager, Modifier.fillMaxSize()) { page -> ChatImagePage(page, { images.value = null }, urls) }
            Text("${pager.currentPage + 1}/${urls.size}", Modifier.align(Alignment.TopCenter).padding(16.dp), color = Color.White)
        }
    }
}

/** ImagePreviewContent's state: the image shown full screen. */
internal class ChatMediaPreview(val url: String)
