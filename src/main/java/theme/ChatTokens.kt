package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

// The chat rows' tokens, as the message list names them (the values of app.ui.theme).

val Accent: Color = AppColors.accent
val TextGray: Color = AppColors.textSecondary
val CornerSmall = 4.dp
val FontSizeNote = 12.sp
val FontSizeSmall = 11.sp
val FontSizeTiny = 10.sp
