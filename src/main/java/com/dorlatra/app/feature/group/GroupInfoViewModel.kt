/*
 * Holds the group info screen's state for the conversation id taken from the saved navigation
 * arguments. Each action is routed to a task or coroutine that is given this view model. Two
 * collectors start at creation and run for the view model's lifetime, and load shows the loading
 * flag before refreshing. Rename, announcement, nickname, manage and avatar set a busy flag
 * (renaming, saving or uploadingAvatar) before launching, leaving the launched work to clear it.
 * Role, removal, ownership transfer, leave and dissolve launch with no flag.
 */
package com.dorlatra.app.feature.group

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.group.ConversationRefreshCollector
import app.feature.group.ConversationUpdateCollector
import app.feature.group.GroupInfoUiState
import app.feature.group.LoadGroupInfoTask
import app.feature.group.RenameGroupTask
import app.feature.group.SetGroupManageCoroutine
import app.feature.group.SetNicknameCoroutine
import app.feature.group.UpdateAnnouncementTask
import app.feature.group.UploadAvatarCoroutine
import app.feature.group.dissolveGroup
import app.feature.group.kickMember
import app.feature.group.leaveGroup
import app.feature.group.setRoleCoroutine
import app.feature.group.transferOwnerCoroutine
import app.gallery.MediaUrlResolver
import com.dorlatra.app.data.model.GroupMember
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.PickedFileReader
import session.SessionManager

/** A group's info and its management; the group is the conversation of the "conversationId" argument. */
@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    val groupRepository: GroupRepository,
    val groupManager: PickedFileReader,
    private val localDatabase: MediaUrlResolver,
    private val sessionManager: SessionManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing argument gives an empty id rather than an exception.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""
    /**
     * Read on each access, so it follows the session's current user; it is empty when no one is
     * signed in.
     */
    val myId: String get() = sessionManager.currentUser()?.id.orEmpty()

    /**
     * Left public; the tasks and coroutines given this view model are declared outside the class.
     */
    val _uiState = MutableStateFlow(GroupInfoUiState())
    val uiState: StateFlow<GroupInfoUiState> = _uiState.asStateFlow()

    init {
        // Both collectors run in viewModelScope, so they stop when the view model is cleared.
        viewModelScope.launch { ConversationRefreshCollector(this@GroupInfoViewModel).run() }
        viewModelScope.launch { ConversationUpdateCollector(this@GroupInfoViewModel).run() }
    }

    fun load() {
        // load clears a stale error and shows loading. refresh skips both, so a reload can run
        // without showing the loading flag.
        _uiState.update { it.copy(loading = true, error = null) }
        refresh()
    }

    fun refresh() {
        // The task receives the launching coroutine's scope as well as the view model.
        viewModelScope.launch { LoadGroupInfoTask(this, this@GroupInfoViewModel).run() }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun resolveUrl(url: String): String? = localDatabase.resolve(url)

    fun rename(name: String) {
        _uiState.update { it.copy(renaming = true) }
        // The name is trimmed before the task sees it, whereas the announcement and nickname are
        // passed as typed.
        viewModelScope.launch { RenameGroupTask(this, this@GroupInfoViewModel, name.trim()).run() }
    }

    fun updateAnnouncement(text: String) {
        _uiState.update { it.copy(saving = true) }
        viewModelScope.launch { UpdateAnnouncementTask(this, this@GroupInfoViewModel, text).run() }
    }

    fun updateNickname(nickname: String) {
        _uiState.update { it.copy(saving = true) }
        viewModelScope.launch { SetNicknameCoroutine(this@GroupInfoViewModel, nickname).invoke() }
    }

    /**
     * Each flag defaults to null, so a caller can pass only the one it changes, as in
     * setManage(muteAll = true).
     */
    fun setManage(muteAll: Boolean? = null, noPrivateChat: Boolean? = null, noAddFriend: Boolean? = null) {
        _uiState.update { it.copy(saving = true) }
        viewModelScope.launch { SetGroupManageCoroutine(this@GroupInfoViewModel, muteAll, noPrivateChat, noAddFriend).invoke() }
    }

    fun setAvatar(uri: Uri) {
        // Uses uploadingAvatar rather than saving, so avatar progress is tracked apart from the
        // other edits.
        _uiState.update { it.copy(uploadingAvatar = true) }
        viewModelScope.launch { UploadAvatarCoroutine(this@GroupInfoViewModel, uri).invoke() }
    }

    /** "admin" or "member". */
    fun setRole(member: GroupMember, role: String) {
        // The role string is passed on as given; nothing here checks it.
        viewModelScope.launch { setRoleCoroutine(this, this@GroupInfoViewModel, member, role) }
    }

    fun removeMember(member: GroupMember) {
        viewModelScope.launch { kickMember(this@GroupInfoViewModel, member) }
    }

    fun transferOwner(member: GroupMember) {
        viewModelScope.launch { transferOwnerCoroutine(this, this@GroupInfoViewModel, member) }
    }

    fun leave() {
        viewModelScope.launch { leaveGroup(this@GroupInfoViewModel) }
    }

    fun dissolve() {
        viewModelScope.launch { dissolveGroup(this@GroupInfoViewModel) }
    }
}
