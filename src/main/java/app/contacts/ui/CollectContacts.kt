/*
 * Suspends while collecting the repository's contacts flow into a kind-1 ContactCollector.
 */
package app.contacts.ui

import com.dorlatra.app.feature.contacts.ContactsViewModel

internal suspend fun collectContacts(viewModel: ContactsViewModel) {
    viewModel.contactRepository.contactsFlow.collect(ContactCollector(viewModel, 1))
}
