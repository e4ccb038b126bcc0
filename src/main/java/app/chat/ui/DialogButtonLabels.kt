package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The chat dialogs' button labels that DialogButtonContent (kinds 0 and 1) draws. */
object DialogButtonLabels {
    /** The opened red packet's claim button (shown while it can be claimed). */
    val redPacketDetailButtonContent: @Composable RowScope.() -> Unit = { Text("开") }

    /** The transfer dialog's dismiss button. */
    val sendTransferButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
