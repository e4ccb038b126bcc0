/*
 * Waits 2.5 seconds, then clears the contacts screen's error through consumeError.
 */
package app.contacts.ui

import com.dorlatra.app.feature.contacts.ContactsViewModel

import kotlinx.coroutines.delay

class DelayedErrorClear(private val viewModel: ContactsViewModel) {
    suspend fun run() {
        delay(2500L)
        viewModel.consumeError()
    }
}
