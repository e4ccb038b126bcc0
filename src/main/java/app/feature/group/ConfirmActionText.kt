package app.feature.group

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dorlatra.app.data.model.GroupMember

// Message of the member dialogs: variant 0 asks about the removal, any other about the ownership transfer.
@Composable
internal fun ConfirmActionText(
    member: GroupMember,
    variant: Int,
) {
    // Only 0 selects the removal text; every other value, negative ones included, shows the
    // transfer text.
    when (variant) {
        0 -> Text("确认将「${member.displayName}」移出群聊？")
        else -> Text("确认将群主转让给「${member.displayName}」？转让后你将成为普通成员。")
    }
}
