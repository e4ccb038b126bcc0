package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The chat part's button labels; here only the two that app.feature.group.DialogActionButton's kind 2 names. That
 * kind has no caller in the tree and its labels' texts are nowhere in it: they throw until the chat part's holder joins.
 */
object ChatButtonLabels {
    val primary: @Composable RowScope.() -> Unit get() = error("ChatButtonLabels.primary: the chat part's label")

    val secondary: @Composable RowScope.() -> Unit get() = error("ChatButtonLabels.secondary: the chat part's label")
}
