package app.moments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The timeline's fixed pieces that the merged classes of other packages name (the top bar's icons, the dialogs' labels). */
object MomentsComposables {
    /** The delete dialogs' dismiss labels (auth ScreenContentLambda 19, 20). */
    val deleteMomentDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Same text as deleteMomentDismissLabel but a separate value, so changing one dialog's label
     * leaves the other as it is.
     */
    val deleteCommentDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }

    /** The delete-moment dialog's confirm label (chat ScreenContentLambda 8). */
    val dialogButtonText: @Composable RowScope.() -> Unit = { Text("删除") }

    /** The top bar's settings icon: the visibility range (chat ScreenSlotLambda 1). */
    val viewModelActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, "朋友圈设置") }

    /** The top bar's icon to compose a moment (chat ScreenSlotLambda 1). */
    val callbackActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, "发表朋友圈") }

    /** The settings' close label (chat ContentComposable 5). */
    val actionButtonContent: @Composable RowScope.() -> Unit = { Text("完成") }
}
