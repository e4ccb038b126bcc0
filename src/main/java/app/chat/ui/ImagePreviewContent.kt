/*
 * Shows a remote image on a black full-screen backdrop, loaded asynchronously by Coil's
 * AsyncImage. The preview is tied to a shared MutableState: the tap handler sets it to null to
 * dismiss the preview. The image URL comes in as its own parameter and is not read from that
 * state.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

// Full-screen image preview; tapping anywhere closes it.
@Composable
private fun ImagePreviewContent(
    imageState: MutableState<ChatMediaPreview?>,
    imageUrl: String,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black)
            .clickable { imageState.value = null },
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Fit keeps the whole image visible at its own aspect ratio, so when the
        // ratios differ, the Box's black background shows as bars.
        AsyncImage(
            model = imageUrl,
            contentDescription = "图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
