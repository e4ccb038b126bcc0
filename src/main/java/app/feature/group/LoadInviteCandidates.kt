/*
 * Lists the contacts who are not yet group members as invite candidates. Loading is cleared
 * whether the two API calls succeed or fail.
 */
package app.feature.group

import com.dorlatra.app.feature.group.InviteMembersViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

suspend fun loadInviteCandidates(viewModel: InviteMembersViewModel) {
    runCatching {
        val contacts = viewModel.contactRepository.api.contacts()
        val info = viewModel.groupRepository.api.info(viewModel.conversationId)
        // Collects the member ids into a set. For example, contacts 1, 2 and 3 with member 2 leave
        // candidates 1 and 3.
        val memberIds = info.members.map { it.id }.toSet()
        contacts.filterNot { it.id in memberIds }
    }.onSuccess { candidates ->
        viewModel._uiState.update { it.copy(candidates = candidates, loading = false) }
    }.onFailure { error ->
        viewModel._uiState.update { it.copy(error = describeError("加载失败", error), loading = false) }
    }
}
