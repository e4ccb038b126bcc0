package app.contacts.ui

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel

/** variant 0 resolves a URL; otherwise opens a private chat with the given contact. */
class ContactsActionHandler(private val viewModel: ContactsViewModel, private val variant: Int) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? = when (variant) {
        // The value must be a String for variant 0 and a Contact otherwise. Any other type throws
        // ClassCastException.
        0 -> viewModel.resolveUrl(value as String)
        else -> {
            viewModel.startPrivateChat(value as Contact)
            Unit
        }
    }
}
