/*
 * Shows a square avatar with rounded corners. If a non-blank image URL is given, it loads that
 * image with Coil and crops it to the shape; otherwise it shows a colored tile with the name's
 * first character. InitialAvatar builds the corner shape once and passes it, with the size, to
 * InitialsBox so the fallback tile has the same outline as the image. The tile color comes from
 * the name's hash, so the same name always gets the same color.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

val avatarColors = listOf(
    Color(0xFF07C160), Color(0xFF17B8A6),
    Color(0xFF5B7BF0), Color(0xFF9B7BF5),
    Color(0xFFF0A020), Color(0xFFFF7A93),
    Color(0xFF13C2C2), Color(0xFF7C6BF7),
    Color(0xFFE8619D), Color(0xFF38C0A8),
)

@Composable
fun InitialAvatar(
    name: String,
    size: Dp = 48.dp,
    imageUrl: String? = null,
) {
    // Corners are a sixth of the side, e.g. 8.dp for the default 48.dp.
    val shape = RoundedCornerShape(size / 6)

    if (imageUrl != null && !imageUrl.isBlank()) {
        // The loading and error slots both show the initials tile, so the spot is filled until the
        // image arrives or if it fails.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "头像",
            modifier = Modifier
                .size(size)
                .clip(shape),
            contentScale = ContentScale.Crop,
            loading = {
                InitialsBox(name, size, shape)
            },
            success = {
                SubcomposeAsyncImageContent()
            },
            error = {
                InitialsBox(name, size, shape)
            },
        )
    } else {
        InitialsBox(name, size, shape)
    }
}

@Composable
fun InitialsBox(
    name: String,
    size: Dp,
    shape: Shape,
) {
    // Surrounding whitespace is trimmed first, so " alice" shows "A"; an empty or all-blank name
    // shows "?".
    val displayChar = name.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "?"
    // The remainder is taken before abs, so a negative hash still maps into 0..9; e.g. hash -23
    // gives -23 % 10 = -3, which becomes index 3.
    val bgColor = avatarColors[(name.hashCode() % avatarColors.size).let { Math.abs(it) }]
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(bgColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = displayChar,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
