package app.feature.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel

// The group info part's pieces that its lowered rows, dialogs and buttons name.

/** The group info's state as the lowered pieces read it. */
internal fun uiStateOf(state: State<GroupInfoUiState>): GroupInfoUiState = state.value

/** The edit dialogs' confirm labels. */
object GroupInfoLabels {
    /**
     * The edit and rename dialogs use the same confirm text, kept as two vals so each dialog names
     * its own.
     */
    val renameConfirm: @Composable RowScope.() -> Unit = { Text("保存") }
    val editConfirm: @Composable RowScope.() -> Unit = { Text("保存") }
}

/** The member dialogs' confirm labels. */
object GroupInfoLambdas {
    /**
     * Kick and transfer confirms differ; ConfirmMemberAction's kind decides which action runs
     * behind either label.
     */
    val confirmKickLabel: @Composable RowScope.() -> Unit = { Text("移除") }
    val confirmTransferLabel: @Composable RowScope.() -> Unit = { Text("转让") }

    // the lowered top bar and the edit/rename dialogs' dismiss (compose.screens.ScreenSlotLambda 20 to 23)
    val icon: @Composable () -> Unit = { app.contacts.ui.BlockedBackIcon() }
    val title: @Composable () -> Unit = { Text("群聊信息") }
    val editTextButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Several dismiss labels share one text but stay separate vals, one per dialog slot that names
     * them.
     */
    val renameButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }

    // the kick, transfer, leave and dissolve dialogs' dismiss (auth ScreenContentLambda 11 to 14)
    val dismissKickLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val dismissTransferLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val dismissLeaveLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val dismissDissolveLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** The leave / dissolve dialogs' confirm labels. */
internal val leaveLabel: @Composable RowScope.() -> Unit = { Text("退出") }
/**
 * Dissolve is the only label given its own colour; leave uses the default text colour.
 */
internal val dissolveLabel: @Composable RowScope.() -> Unit = { Text("解散", color = Color(0xFFFA5151)) }

/** A member dialog's confirm: kind 0 removes [member], any other makes it the owner; then the dialog closes. */
class ConfirmMemberAction(
    private val viewModel: GroupInfoViewModel,
    private val member: GroupMember,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 removes; every other value, not just 1, transfers ownership.
        if (kind == 0) viewModel.removeMember(member) else viewModel.transferOwner(member)
        // The dialog closes after the view model call is made, in the same click.
        state.value = false
    }
}

/** [onClick] with the group's conversation id (kind: the call site). */
class NavigateClickAction(private val onClick: (String) -> Unit, private val viewModel: GroupInfoViewModel, private val kind: Int) : () -> Unit {
    /**
     * The conversation id is read at click time, not when the action is built.
     */
    override fun invoke() = onClick(viewModel.conversationId)
}
