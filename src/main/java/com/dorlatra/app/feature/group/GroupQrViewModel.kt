/*
 * Loads the QR code for the group of the conversationId argument at creation and again on each
 * load call. The work goes through a loader that receives this view model. The state starts with
 * loading true, so the first frame already shows progress.
 */
package com.dorlatra.app.feature.group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.group.GroupQrLoader
import app.feature.group.GroupQrUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The QR code of the group of the "conversationId" argument. */
@HiltViewModel
class GroupQrViewModel @Inject constructor(
    val groupRepository: GroupRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * An absent argument gives an empty id.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""

    val _uiState = MutableStateFlow(GroupQrUiState(loading = true, qr = null, error = null))
    val uiState: StateFlow<GroupQrUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Clearing error lets a retry after a failure show progress instead of the old error.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { GroupQrLoader(this@GroupQrViewModel).load(this) }
    }
}
