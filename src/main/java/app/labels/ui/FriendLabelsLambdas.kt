package app.labels.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The friend labels' top bar (compose.screens.ScreenSlotLambda 27 and 28), as FriendLabelsScreen's TopBar draws it. */
object FriendLabelsLambdas {
    /**
     * 0 is passed as changed.
     */
    val backIcon: @Composable () -> Unit = { BackIconLambda(currentComposer, 0) }
    val title: @Composable () -> Unit = { Text("好友标签") }

    /** The new-label dialog's confirm (chat ScreenContentLambda 6). */
    val dialogButtonText: @Composable RowScope.() -> Unit = { Text("创建") }

    // the new-label button's icon, the new-label dialog's dismiss and name placeholder, the delete dialog's dismiss (auth ScreenContentLambda 15 to 18)
    val addIcon: @Composable () -> Unit = { AddIconLambda(currentComposer, 0) }
    val newLabelDismissText: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Shown while the new-label name field is empty.
     */
    val labelNamePlaceholder: @Composable () -> Unit = { Text("标签名") }
    val deleteDismissText: @Composable RowScope.() -> Unit = { Text("取消") }
}
