/*
 * Builds a row-scoped composable label whose text is picked by flag and sending.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 标签内容在 sending 为 true 时显示“充值中… / 已发送” */
fun AddedLabel(sending: Boolean, flag: Int): @Composable RowScope.() -> Unit = {
    when (flag) {
        // Flag 0 selects the first pair of texts, any other flag the second; sending picks within
        // the pair.
        0 -> Text(if (sending) "已发送" else "添加")
        else -> Text(if (sending) "充值中…" else "确认")
    }
}
