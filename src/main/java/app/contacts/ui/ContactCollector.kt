package app.contacts.ui

import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The contacts tab's collector of the repository's contact changes (collectContacts; kind 1): each reloads the list and the requests' count. */
class ContactCollector(private val viewModel: ContactsViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = viewModel.load()
}
