/*
 * Renders one confirm button for a dialog, picking leave or dissolve by kind; a click runs the
 * view-model action, then hides the dialog through the shared visibility state.
 */
package app.feature.group

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dorlatra.app.feature.group.GroupInfoViewModel

/** 确认对话框的操作按钮：执行对应操作后关闭对话框 */
@Composable
fun GroupButtonsContent(
    kind: Int, // 0=退群 1=解散
    viewModel: GroupInfoViewModel,
    dialogVisible: MutableState<Boolean>
) {
    // Any kind other than 0 falls through to dissolve.
    when (kind) {
        // The action and the hiding run in the same click handler, action first.
        0 -> TextButton(onClick = { viewModel.leave(); dialogVisible.value = false }, content = leaveLabel)
        else -> TextButton(onClick = { viewModel.dissolve(); dialogVisible.value = false }, content = dissolveLabel)
    }
}
