/*
 * Builds the login button's content as a RowScope lambda that reads the passed states each time it
 * composes. Login counts as enabled only when the UI state allows it and the agreement flag is
 * set, and that one flag picks both the border and the label colors.
 */
package app.auth.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes

/**
 * The states are read inside the returned lambda, not here, so changes to agreed or uiState show
 * up when the content recomposes.
 */
fun LoginButtonContent( // 登录按钮内容的 RowScope Lambda
    uiState: State<LoginUiState>,
    agreed: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = { // 渲染登录按钮的详细内容
    val enabled = uiState.value.isLoginEnabled && agreed.value // 判断登录按钮是否可用
    val modifier = Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(ChatShapes.cornerRadius)).background(AppColors.buttonBackground).border(1.5.dp, if (enabled) AppColors.accent else AppColors.inactiveBorder, RoundedCornerShape(ChatShapes.cornerRadius)) // 配置登录按钮样式
    Box(modifier, contentAlignment = Alignment.Center) { // 使用 Box 居中显示登录按钮内容
        // While loading, a spinner replaces the label; because isLoginEnabled is false whenever
        // loading is true, the border then shows inactiveBorder even if agreed is set.
        if (uiState.value.loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.accent, strokeWidth = 2.dp)
        } else {
            Text("登录", color = if (enabled) AppColors.accent else AppColors.inactiveText, fontWeight = FontWeight.SemiBold)
        }
    }
}
