/*
 * Holds the app's fixed colours, text sizes and shapes as plain values. The private base colours
 * at the top feed many aliases in AppColors and the other objects, so changing Green or Gray
 * recolours every alias that points at it. Most objects give the same few sizes under different
 * names. Nothing here follows a light or dark theme: each value is fixed.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's design tokens: colours, text sizes and shapes, shared by every screen.

/** WeChat green: the app's primary and accent colour. */
private val Green = Color(0xFF07C160)
/**
 * Gray backs the secondary, hint, icon, inactive and disabled aliases below.
 */
private val Gray = Color(0xFF999999)
private val DarkText = Color(0xFF191919)
private val SecondaryGray = Color(0xFF8E8E93)
private val LinkBlue = Color(0xFF576B95)

/**
 * Many names map to one base colour, so editing a base value changes all its aliases together;
 * navItemActive, groupChatTint and the gold set are separate literals.
 */
object AppColors {
    val primary = Green
    // Primary gets the getter name getPrimaryColor because, by default, primary and Primary would
    // both compile to getPrimary and clash on the JVM.
    @get:JvmName("getPrimaryColor")
    val Primary = Green
    val accent = Green
    val accentColor = Green
    val actionColor = Green
    val checkColor = Green
    val selectedColor = Green
    // A near-green literal rather than Green, so it won't follow changes to Green.
    val navItemActive = Color(0xFF16C55B)
    val buttonContainer = Green
    val unselectedColor = Gray
    val secondary = SecondaryGray
    val secondaryText = Gray
    val textSecondary = Gray
    val TextHint = Gray
    val hintText = Gray
    val placeholderColor = Gray
    val iconColor = Gray
    val iconTint = Gray
    val inactiveText = Gray
    val subtitle = Gray
    val sectionHeaderColor = SecondaryGray
    val sectionTitle = SecondaryGray
    val textPrimary = DarkText
    val primaryText = DarkText
    val textColor = DarkText
    val title = DarkText
    val link = LinkBlue
    val nameColor = LinkBlue
    val groupChatTint = Color(0xFF3E9BFF)
    val borderColor = Color(0xFFE5E5E5)
    val inactiveBorder = Color(0xFFE5E5E5)
    val darkSurface = Color(0xFF2C2C2E)

    /** The gold of the logo, on the dark account-screen buttons. */
    val Gold = Color(0xFFFFD700)
    // Alpha 0x66 is 102 of 255, about 40% opacity, of the same gold.
    val GoldDisabled = Color(0x66FFD700)
    val GoldButtonBackground = Color(0xFF1A1A1A)
    val buttonBackground = Color(0xFF1A1A1A)
    val TextDisabled = Gray

    // Nested so callers can write AppColors.Text.Secondary; it is Gray, the same as secondaryText.
    object Text {
        val Secondary = Gray
    }
}

/**
 * These are bare sp sizes, not TextStyles; for example, body is 16sp while bodySize is 15sp, so
 * the two names are not interchangeable.
 */
object TextStyles {
    val titleSize = 17.sp
    val body = 16.sp
    val bodySize = 15.sp
    val bodyFontSize = 15.sp
    val subtitleSize = 14.sp
    val fontSize = 14.sp
    val commentSize = 14.sp
    val counterFontSize = 14.sp
    val countSize = 14.sp
    val claimRowSize = 14.sp
    val labelSize = 13.sp
    val labelFontSize = 13.sp
    val caption = 12.sp
    val captionSize = 12.sp
    val smallSize = 12.sp
    val timeSize = 12.sp
    val amountSize = 36.sp
    /** The wallet balance's size. */
    val balanceColor = 36.sp
}

object ChatShapes {
    val cornerRadius = 8.dp
    val ButtonCorner = 8.dp
    val imageCorner = 8.dp
    val closeButtonCorner = 12.dp
    val avatar = 6.dp
    /**
     * The only Shape here; the other members are Dp radii that callers build their own shapes
     * from.
     */
    val roundedCorner: Shape = RoundedCornerShape(12.dp)
}

object Dimens {
    val cornerRadius = 8.dp
}

/** A list row's sizes (the conversation list's avatar). */
object ComponentSizes {
    val avatarLarge = 48.dp
}

object FontSizes {
    val title = 17.sp
    val caption = 12.sp
}

object TextSizes {
    val small = 12.sp
}

object AppTextSizes {
    val small = 12.sp
}

object AppEmoji {
    val standard = 16.sp
}

/** A list row's texts: its title, its second line, its time. */
object AppTextStyles {
    /**
     * Title and subtitle set a colour, but the timestamp sets only a size, so its colour comes
     * from the caller or the default.
     */
    val itemTitle = TextStyle(fontSize = 16.sp, color = DarkText)
    val itemSubtitle = TextStyle(fontSize = 14.sp, color = Gray)
    val itemTimestamp = TextStyle(fontSize = 12.sp)
}

/** The "Me" tab's iOS-style palette and metrics. */
object AppTheme {
    /**
     * The accent here is a blue, separate from the green used elsewhere; TEXT and TEXT2 reuse
     * DarkText and SecondaryGray.
     */
    val ACCENT = Color(0xFF0A84FF)
    val BACKGROUND = Color(0xFFF2F2F7)
    val CARD = Color.White
    val ICON = Color(0xFF595959)
    val SEPARATOR = Color(0xFFE5E5EA)
    val TEXT = DarkText
    val TEXT2 = SecondaryGray
    val CARD_RADIUS = 12.dp
    val ICON_BOX = 28.dp
    val ICON_GAP = 12.dp
    val ICON_SIZE = 20.dp
    val ROW_HEIGHT = 52.dp
    val ROW_PADDING = 16.dp
    val SECTION_PADDING = 16.dp
    val SPACE_SMALL = 8.dp
}

/**
 * Top-level values for direct import; Accent and TextSecondary alias Green and Gray.
 */
val RoleBadgeColor = Color(0xFFFA9D3B)
val ProfileAccent = Color(0xFF0A84FF)
val ProfileTextColor = Color(0xFFFA5151)
val Accent = Green
val TextSecondary = Gray
val TextGray = Gray
val CornerSmall = 4.dp
val FontSizeTiny = 10.sp
val FontSizeSmall = 12.sp
val FontSizeNote = 13.sp
