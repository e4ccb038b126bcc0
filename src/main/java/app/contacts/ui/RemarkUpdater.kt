package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.RemarkBody
import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.flow.update

class RemarkUpdater(
    private val viewModel: ContactsViewModel,
    private val contact: Contact,
    private val remark: String,
) {
    suspend fun update() {
        val trimmed = remark.trim()
        // The API receives the trimmed text, so leading and trailing spaces are never stored on
        // either side.
        runCatching { viewModel.contactRepository.api.setRemark(contact.id, RemarkBody(trimmed)) }
            .onSuccess {
                viewModel._uiState.update { s ->
                    s.copy(contacts = s.contacts.map { c ->
                        if (c.id == contact.id) c.copy(remark = trimmed.ifBlank { null }) else c
                    })
                }
            }
            .onFailure { viewModel._uiState.update { s -> s.copy(error = ErrorMessages.format("设置备注失败", it)) } }
    }
}
