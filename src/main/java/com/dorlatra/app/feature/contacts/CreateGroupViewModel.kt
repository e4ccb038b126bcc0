/*
 * Drives group creation. Contacts are loaded once on creation, the screen edits the name and a set
 * of selected contact ids, and create hands a snapshot of that state to CreateGroupCoroutine. The
 * created flow starts as null.
 */
package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.ui.CreateGroupCoroutine
import app.contacts.ui.CreateGroupUiState
import app.contacts.ui.loadContacts
import app.gallery.MediaUrlResolver
import com.dorlatra.app.data.model.Conversation
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A new group from chosen contacts. */
@HiltViewModel
class CreateGroupViewModel @Inject constructor(
    val contactRepository: ContactRepository,
    private val localDatabase: MediaUrlResolver
) : ViewModel() {
    val _uiState = MutableStateFlow(
        CreateGroupUiState(loading = true, contacts = emptyList(), selected = emptySet(), name = "", creating = false, error = null)
    )
    val uiState: StateFlow<CreateGroupUiState> = _uiState.asStateFlow()

    /** The group made, once it is. */
    val _created = MutableStateFlow<Conversation?>(null)
    val created: StateFlow<Conversation?> = _created.asStateFlow()

    init {
        viewModelScope.launch { loadContacts(this@CreateGroupViewModel) }
    }

    fun onNameChange(name: String) {
        _uiState.update { it.copy(name = name) }
    }

    /** Selects or unselects a contact, by id. */
    fun toggle(contactId: String) {
        // Toggles membership in the set: with {a}, toggle(a) gives {} and toggle(b) gives {a, b};
        // the set holds each id once.
        _uiState.update { s -> s.copy(selected = if (contactId in s.selected) s.selected - contactId else s.selected + contactId) }
    }

    fun create() {
        val state = _uiState.value
        // Nothing happens while a creation is running or when no contact is selected.
        if (state.creating || state.selected.isEmpty()) return
        _uiState.update { it.copy(creating = true, error = null) }
        viewModelScope.launch {
            // The state snapshot is taken before creating is set, and the name is trimmed, so "
            // Team " becomes "Team" and a blank name becomes empty.
            CreateGroupCoroutine(this@CreateGroupViewModel, state.name.trim(), state).run()
            // Runs once run() returns, clearing creating so a later create is accepted again.
            _uiState.update { it.copy(creating = false) }
        }
    }

    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }
}
