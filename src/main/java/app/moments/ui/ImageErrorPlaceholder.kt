/*
 * Provides what to draw in place of an async image whose load ended in an error.
 */
package app.moments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Ignores the error details and fills the whole slot with black at alpha 0x11 of 255, so the
 * failed image keeps its space.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-20`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { Box(Modifier.fillMaxSize().background(Color(0x11000000))) }
