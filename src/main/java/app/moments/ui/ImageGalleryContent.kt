/*
 * Returns a full-screen gallery on a black background. A horizontal pager pages through the image
 * URLs using GalleryPageImage, which receives onDismiss as its tap handler. A white
 * "current/total" counter sits over the pager near the top.
 */
package app.moments.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles

/**
 * initialPage is clamped into the valid page range, for example 7 with three images becomes 2.
 * With an empty list the upper bound is raised to 0 by coerceAtLeast, which keeps coerceIn from
 * throwing on a max below its min.
 */
@OptIn(ExperimentalFoundationApi::class)
fun ImageGalleryContent(
    initialPage: Int,
    images: List<String>,
    onDismiss: () -> Unit
): @Composable () -> Unit = {
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceIn(0, (images.size - 1).coerceAtLeast(0)),
        pageCount = images::count
    )
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // pageCount is a function reference, so the pager reads the list size each time rather
        // than a fixed count.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = GalleryPageImage(onDismiss, images)
        )
        // The counter is 1-based, so currentPage 0 of three images shows "1/3".
        Text(
            (pagerState.currentPage + 1).toString() + "/" + images.size,
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            color = Color.White,
            fontSize = TextStyles.counterFontSize
        )
    }
}
