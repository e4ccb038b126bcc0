/*
 * Renders the confirm button of a member dialog, choosing its label and click action by variant.
 */
package app.feature.group

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel

// Confirm button of the member dialogs: variant 0 confirms the removal, any other the ownership transfer.
@Composable
internal fun GroupMemberActionButtons(
    viewModel: GroupInfoViewModel,
    member: GroupMember,
    state: MutableState<Boolean>,
    variant: Int,
) {
    // Any non-zero variant is passed on as 1, so variant 5 gives the transfer button with action
    // variant 1. Only 0 selects removal.
    when (variant) {
        0 -> TextButton(
            onClick = ConfirmMemberAction(viewModel, member, state, 0),
            content = GroupInfoLambdas.confirmKickLabel
        )
        else -> TextButton(
            onClick = ConfirmMemberAction(viewModel, member, state, 1),
            content = GroupInfoLambdas.confirmTransferLabel
        )
    }
}
