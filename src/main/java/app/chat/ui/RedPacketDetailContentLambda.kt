/*
 * Composable that forwards the detail, text, count and both click callbacks unchanged to
 * redPacketDetailDialog.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import com.dorlatra.app.data.model.RedPacketDetail

@Composable
fun RedPacketDetailContentLambda(
    detail: RedPacketDetail,
    text: String,
    count: Int?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    redPacketDetailDialog(detail, text, count, onClick, onLongClick)
}
