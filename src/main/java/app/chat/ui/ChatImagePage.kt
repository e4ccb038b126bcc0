/*
 * Shows one pager page with the image at index page in imageUrls, loaded asynchronously and fitted
 * to the screen. Tapping anywhere calls onClick, and pinch gestures zoom the image, which
 * graphicsLayer scales equally on both axes.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** 图片画廊单页：按缩放比例显示第 page 张图片，点击时回调 onClick */
@Composable
internal fun PagerScope.ChatImagePage(page: Int, onClick: () -> Unit, imageUrls: List<String>) {
    // Zoom starts at 1f and lives only while this page is in composition.
    var scale by remember { mutableStateOf(1f) }

    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .clickable { onClick() },
            contentAlignment = Alignment.Center
    ) {
        // page must be a valid index into imageUrls, or the list access throws.
        AsyncImage(
                model = imageUrls[page],
                contentDescription = "图片",
                modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer(scaleX = scale, scaleY = scale)
                        .pointerInput(Unit) {
                            // Each zoom step multiplies scale and clamps it to 1f..4f; for
                            // example, 3f × 2f = 6f is stored as 4f. Pan and rotation are ignored.
                            detectTransformGestures { _, _, zoom, _ ->
                                scale = (scale * zoom).coerceIn(1f, 4f)
                            }
                        },
                contentScale = ContentScale.Fit
        )
    }
}
