package app.contacts.ui

import com.dorlatra.app.data.model.Contact

data class ContactsUiState(
    val loading: Boolean = true,
    val contacts: List<Contact> = emptyList(),
    val onlineIds: Set<String> = emptySet(),
    /** Friend requests received (the "new friends" badge). */
    val requestCount: Int = 0,
    val error: String? = null,
)
