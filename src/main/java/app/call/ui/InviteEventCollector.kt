/*
 * Copies each GroupCallInviteEvent from the view model's inviteEvents into inviteState,
 * overwriting the previous one so that only the latest event is kept.
 */
package app.call.ui

import androidx.compose.runtime.MutableState
import app.events.GroupCallInviteEvent
import com.dorlatra.app.feature.call.GroupCallViewModel

/**
 * 监听邀请事件
 */
internal suspend fun InviteEventCollector(
    viewModel: GroupCallViewModel,
    inviteState: MutableState<GroupCallInviteEvent?>,
) {
    viewModel.inviteEvents.collect { event ->
        inviteState.value = event
    }
}
