/*
 * Builds the page content for a horizontal pager, where each page shows the image URL at its
 * index, filling the page and fitted inside it. Each page keeps its own zoom scale, which a pinch
 * handler updates and a graphics layer applies to the image. Tapping anywhere on the page calls
 * the supplied click callback.
 */
package app.moments.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@OptIn(ExperimentalFoundationApi::class)
fun GalleryPageImage(
    onClick: () -> Unit,
    imageUrls: List<String>
): @Composable PagerScope.(Int) -> Unit = { index ->
    val scale = remember { mutableStateOf(1f) }
    Box(
        Modifier
            .fillMaxSize()
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The handler is remembered together with this page's scale state, and the pointerInput
        // key is Unit, so one handler instance runs for the page's whole lifetime.
        val gesture = remember { PinchZoomGesture(scale) }
        // The index comes from the pager, so it must be within imageUrls bounds or the lookup
        // throws.
        AsyncImage(
            model = imageUrls[index],
            contentDescription = "图片",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(scaleX = scale.value, scaleY = scale.value)
                .pointerInput(Unit, gesture),
            contentScale = ContentScale.Fit
        )
    }
}
