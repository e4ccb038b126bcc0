/*
 * Holds the contact list and exposes openChat, a target the screen observes to open a private
 * chat. On creation it starts a one-shot load and, in a separate coroutine, collectContacts.
 * Remark, delete and open-chat go through helper objects given this view model, while block calls
 * the contact API directly. Errors land in error until consumeError clears them.
 */
package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.ui.ContactsLoader
import app.contacts.ui.ContactsUiState
import app.contacts.ui.ConversationTarget
import app.contacts.ui.DeleteContactCoroutine
import app.contacts.ui.OpenChatTask
import app.contacts.ui.RemarkUpdater
import app.contacts.ui.collectContacts
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import com.dorlatra.app.data.model.Contact
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The contact list, with the count of new friend requests. */
@HiltViewModel
class ContactsViewModel @Inject constructor(
    val contactRepository: ContactRepository,
    private val localDatabase: MediaUrlResolver
) : ViewModel() {
    val _uiState = MutableStateFlow(ContactsUiState())
    val uiState: StateFlow<ContactsUiState> = _uiState.asStateFlow()

    /** The private chat to open, once it is known. */
    val _openChat = MutableStateFlow<ConversationTarget?>(null)
    val openChat: StateFlow<ConversationTarget?> = _openChat.asStateFlow()

    init {
        load()
        // Runs in its own coroutine, concurrently with the load started just above, and both
        // update _uiState.
        viewModelScope.launch { collectContacts(this@ContactsViewModel) }
    }

    fun load() {
        viewModelScope.launch { ContactsLoader(this@ContactsViewModel).load() }
    }

    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }

    fun resolveUrl(url: String): String? = localDatabase.resolve(url)

    fun startPrivateChat(contact: Contact) {
        viewModelScope.launch { OpenChatTask(this@ContactsViewModel, contact).run() }
    }

    fun setRemark(contact: Contact, remark: String) {
        viewModelScope.launch { RemarkUpdater(this@ContactsViewModel, contact, remark).update() }
    }

    fun deleteContact(contact: Contact) {
        viewModelScope.launch { DeleteContactCoroutine(this@ContactsViewModel, contact).run() }
    }

    /** Blocks the contact; a blocked user leaves the contact list. */
    fun block(contact: Contact) {
        viewModelScope.launch {
            // On success the contact is dropped from the local list by id with no reload; on
            // failure the list is kept and a formatted error is set.
            runCatching { contactRepository.api.block(contact.id) }
                .onSuccess { _uiState.update { s -> s.copy(contacts = s.contacts.filter { it.id != contact.id }) } }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("拉黑失败", e)) } }
        }
    }
}
