/*
 * Draws a rounded, elevated, clickable surface whose colour follows the system dark theme. A tap
 * gives long-press haptic feedback, scrolls the list to the item after index, and collapses the
 * bar by clearing expanded.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.ChatShapes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AnimatedVisibilityScope.QuickBarContent(
    hapticFeedback: HapticFeedback,
    scope: CoroutineScope,
    index: Int,
    listState: LazyListState,
    itemCount: Int,
    expanded: MutableState<Boolean>
) {
    Surface(
        modifier = Modifier
            .clickable {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The target is capped at the last item: index 9 with itemCount 10 asks for 10 and
                // scrolls to 9. The scroll runs in scope because it suspends, so expanded is
                // cleared without waiting for it.
                scope.launch { listState.animateScrollToItem((index + 1).coerceAtMost(itemCount - 1)) }
                expanded.value = false
            },
        shape = ChatShapes.roundedCorner,
        color = if (isSystemInDarkTheme()) AppColors.darkSurface else Color.White,
        shadowElevation = 4.dp,
        content = QuickBarContentBody(expanded)
    )
}
