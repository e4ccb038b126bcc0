/*
 * Draws a full-width gold-themed action button whose 50dp rounded, bordered box shows either the
 * label text or a small progress spinner. The enabled flag both disables the Material3 Button and
 * switches the border and text to their disabled colors. The loading flag only swaps the label for
 * the spinner. Clicks still reach onClick unless the caller also passes enabled = false.
 */
package app.auth.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes

@Composable
fun AuthGoldButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The caller's modifier sizes and places the outer Button. The inner Box builds its own
    // Modifier, so caller modifiers never reach the gold box.
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        // clip comes before background so the fill follows the rounded corners. The border reuses
        // the same RoundedCornerShape so the outline lines up with the clipped edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(ChatShapes.ButtonCorner))
                .background(AppColors.GoldButtonBackground)
                .border(
                    1.5.dp,
                    if (enabled) AppColors.Gold else AppColors.GoldDisabled,
                    RoundedCornerShape(ChatShapes.ButtonCorner),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // 加载中显示进度圈，否则显示按钮文字
            if (loading) {
                // The spinner stays gold even when disabled, because only the border and text
                // check enabled.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppColors.Gold,
                    strokeWidth = 2.dp,
                )
            } else {
                // A disabled button uses TextDisabled rather than GoldDisabled, so its text and
                // border are drawn in different disabled colors.
                Text(
                    text,
                    color = if (enabled) AppColors.Gold else AppColors.TextDisabled,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
