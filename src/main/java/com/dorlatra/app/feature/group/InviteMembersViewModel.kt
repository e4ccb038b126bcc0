/*
 * Starts loading invite candidates at creation and keeps the chosen contact ids in the state.
 * invite hands the choice to a function that receives this view model and the state snapshot taken
 * before saving was set.
 */
package com.dorlatra.app.feature.group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.group.InviteMembersUiState
import app.feature.group.inviteMembers
import app.feature.group.loadInviteCandidates
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Invite contacts who are not members yet into the group of the "conversationId" argument. */
@HiltViewModel
class InviteMembersViewModel @Inject constructor(
    val groupRepository: GroupRepository,
    val contactRepository: ContactRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    val conversationId: String = savedStateHandle["conversationId"] ?: ""

    val _uiState = MutableStateFlow(InviteMembersUiState())
    val uiState: StateFlow<InviteMembersUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { loadInviteCandidates(this@InviteMembersViewModel) }
    }

    fun toggle(contactId: String) {
        // An id already chosen is removed and an absent one added, so toggling twice restores the
        // set.
        _uiState.update { s -> s.copy(selectedIds = if (contactId in s.selectedIds) s.selectedIds - contactId else s.selectedIds + contactId) }
    }

    fun invite() {
        val state = _uiState.value
        // The call is ignored while an invite is in flight or when nothing is chosen, so a double
        // tap can't start a second invite.
        if (state.saving || state.selectedIds.isEmpty()) return
        _uiState.update { it.copy(saving = true, error = null) }
        // state is the snapshot read before saving was set, so its saving field is still false.
        viewModelScope.launch { inviteMembers(this@InviteMembersViewModel, state) }
    }

    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }
}
