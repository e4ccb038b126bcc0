/*
 * Renders a red packet's detail: the greeting, the viewer's own result, the claimed/total count
 * and up to 20 claim rows. The viewer line is picked in priority order: claim, then claimedAmount,
 * then the exhausted notice, and otherwise a prompt to open.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlatra.app.data.model.RedPacketClaim
import com.dorlatra.app.data.model.RedPacketDetail
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun RedPacketDetailContent(
    detail: RedPacketDetail,
    claim: RedPacketClaim?,
    claimedAmount: Int?,
    isExhausted: Boolean
) {
    Column {
        var greeting = detail.greeting
        // A blank greeting, including one made only of spaces, is replaced by the default text.
        if (greeting.isBlank()) {
            greeting = "恭喜发财，大吉大利"
        }
        Text(greeting, color = AppColors.textColor)
        Spacer(Modifier.height(8.dp))
        // claim takes priority over claimedAmount when both are set, so claimedAmount is shown
        // only when claim is null.
        if (claim != null) {
            Text(
                "你领取了 ${claim.amount} 金币",
                color = ChatComposables.bubbleColor,
                fontSize = TextStyles.amountSize
            )
        } else {
            if (claimedAmount != null) {
                Text(
                    "你领取了 " + claimedAmount + " 金币",
                    color = ChatComposables.bubbleColor,
                    fontSize = TextStyles.amountSize
                )
            } else if (isExhausted) {
                Text("手慢了，红包已被领完", color = AppColors.textColor)
            } else {
                Text("点击「开」领取红包", color = AppColors.textColor)
            }
        }
        Spacer(Modifier.size(8.dp))
        // The counts are shown as given: claimed_count 3 and total_count 10 render as 3/10.
        Text(
            "已领 ${detail.claimed_count}/${detail.total_count} 个",
            color = AppColors.textColor,
            fontSize = TextStyles.countSize
        )
        // When there are no claims, both the list and its spacer are skipped.
        if (!detail.claims.isEmpty()) {
            Spacer(Modifier.size(6.dp))
            // Only the first 20 claims are listed
            val iterator = detail.claims.take(20).iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // The name has weight 1, so it fills the spare width and pushes the amount to the
                // row's right end.
                Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                    var username = next.username
                    // Blank usernames fall back to a generic label.
                    if (username.isBlank()) {
                        username = "用户"
                    }
                    Text(
                        username,
                        Modifier.weight(1.0f),
                        fontSize = TextStyles.claimRowSize
                    )
                    Text(
                        "${next.amount} 金币",
                        color = ChatComposables.bubbleColor,
                        fontSize = TextStyles.claimRowSize
                    )
                }
            }
        }
    }
}
