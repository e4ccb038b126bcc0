/*
 * Draws a centred empty-state placeholder: an icon string inside an 80dp circular gradient badge,
 * then a title and, if given, a subtitle. The second overload passes its emoji as the icon and
 * never passes a subtitle.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * icon is drawn as plain text, so any string, such as an emoji, works as the glyph.
 */
@Composable
fun EmptyState(
    icon: String,
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first. fillMaxSize then takes the whole space and padding insets
    // it by 32dp, so Arrangement.Center centres the group inside that inset area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // radial-gradient container 80×80
        Box(
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(AppColors.primary.copy(alpha = 0.16f), AppColors.primary.copy(alpha = 0.06f)),
                        ),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The 36sp glyph sits centred in the 80dp circle. The clip runs before background, so
            // the primary-colour gradient, fading from alpha 0.16 at the centre to 0.06, fills
            // only the circle.
            Text(text = icon, fontSize = 36.sp)
        }
        // 16dp separates the badge from the title.
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            color = AppColors.title,
            fontSize = TextStyles.titleSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // With a null subtitle nothing follows the title, not even the 6dp gap, so the centred
        // group is just badge and title.
        if (subtitle != null) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = subtitle,
                color = AppColors.subtitle,
                fontSize = TextStyles.subtitleSize,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** The empty state under the name BlockedScreenContent gives its icon: emoji. */
@Composable
fun EmptyState(emoji: String, title: String, modifier: Modifier = Modifier) = EmptyState(icon = emoji, title = title, modifier = modifier)
