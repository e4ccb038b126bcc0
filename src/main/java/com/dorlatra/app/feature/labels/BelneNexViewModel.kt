package com.dorlatra.app.feature.labels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import belnenex.ui.BelneNexUiState
import belnenex.ui.createLabelCoroutine
import belnenex.ui.deleteLabelCoroutine
import belnenex.ui.loadLabelsCoroutine
import belnenex.ui.updateMemberCoroutine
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
class BelneNexViewModel @Inject constructor(
    val repo: LabelRepository,
    val contactRepository: ContactRepository
) : ViewModel() {
    val _uiState = MutableStateFlow(BelneNexUiState())
    val uiState: StateFlow<BelneNexUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { loadLabelsCoroutine(this@BelneNexViewModel) }
    }

    fun create(name: String) {
        if (name.isBlank()) return
        viewModelScope.launch { createLabelCoroutine(this@BelneNexViewModel, name) }
    }

    fun delete(labelId: String) {
        viewModelScope.launch { deleteLabelCoroutine(this@BelneNexViewModel, labelId) }
    }

    fun toggleMember(labelId: String, contactId: String, add: Boolean) {
        viewModelScope.launch { updateMemberCoroutine(add, this@BelneNexViewModel, labelId, contactId) }
    }
}
