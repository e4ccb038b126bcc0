package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's logo (IconDrawer), drawn at the size of [modifier]. */
@Composable
fun ComposeSurface(modifier: Modifier = Modifier) {
    Canvas(modifier, onDraw = IconDrawer)
}

/** Shows [content] where a screen passes a composable lambda on. */
@Composable
fun LambdaHost(content: @Composable () -> Unit) {
    content()
}
