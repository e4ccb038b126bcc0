package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The chat part's button labels: the confirm buttons of ChatActionButtonContent (the edit's and the forward's, as
 * ForwardDialog's), and the two that app.feature.group.DialogActionButton's kind 2 names. That kind has no caller in
 * the tree and its labels' texts are nowhere in it: they throw.
 */
object ChatButtonLabels {
    val textActionLabel: @Composable RowScope.() -> Unit = { Text("保存") }
    val selectionActionLabel: @Composable RowScope.() -> Unit = { Text("发送") }

    val primary: @Composable RowScope.() -> Unit get() = error("ChatButtonLabels.primary: the chat part's label")

    val secondary: @Composable RowScope.() -> Unit get() = error("ChatButtonLabels.secondary: the chat part's label")
}
