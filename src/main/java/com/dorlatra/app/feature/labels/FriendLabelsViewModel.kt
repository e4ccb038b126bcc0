/*
 * Lists friend labels with their members and edits them. On creation and on each load it runs
 * loadLabelsCoroutine. Create, delete and member changes each run their own helper coroutine,
 * given this view model and the two repositories it exposes.
 */
package com.dorlatra.app.feature.labels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.labels.ui.FriendLabelsUiState
import app.labels.ui.createLabelCoroutine
import app.labels.ui.deleteLabelCoroutine
import app.labels.ui.loadLabelsCoroutine
import app.labels.ui.updateMemberCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.LabelRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Friend labels and their members. */
@HiltViewModel
class FriendLabelsViewModel @Inject constructor(
    val repo: LabelRepository,
    val contactRepository: ContactRepository
) : ViewModel() {
    val _uiState = MutableStateFlow(FriendLabelsUiState())
    val uiState: StateFlow<FriendLabelsUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { loadLabelsCoroutine(this@FriendLabelsViewModel) }
    }

    fun create(name: String) {
        // Names that are empty or only whitespace are dropped before any coroutine starts; others
        // are passed untrimmed.
        if (name.isBlank()) return
        viewModelScope.launch { createLabelCoroutine(this@FriendLabelsViewModel, name) }
    }

    fun delete(labelId: String) {
        viewModelScope.launch { deleteLabelCoroutine(this@FriendLabelsViewModel, labelId) }
    }

    fun toggleMember(labelId: String, contactId: String, add: Boolean) {
        // The add flag is forwarded unchanged as the first argument; each toggle runs in its own
        // coroutine, so quick toggles can overlap.
        viewModelScope.launch { updateMemberCoroutine(add, this@FriendLabelsViewModel, labelId, contactId) }
    }
}
