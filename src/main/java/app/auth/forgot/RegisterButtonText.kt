/*
 * Holds the register button's label as a single top-level RowScope lambda, drawn in the accent
 * color at body font size.
 */
package app.auth.forgot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

val registerButtonText: @Composable RowScope.() -> Unit = { // 注册按钮文本的 Lambda 表达式
    Text("立即注册", color = AppColors.accent, fontSize = TextStyles.bodyFontSize, fontWeight = FontWeight.Medium)
}
