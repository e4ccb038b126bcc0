package app.contacts.ui

import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import kotlinx.coroutines.delay

/** Error Text effect: wait then clear error. */
suspend fun clearErrorCoroutine(viewModel: CreateGroupViewModel) {
    // The error text stays visible for 2.5 seconds before being cleared.
    delay(2500L)
    viewModel.consumeError()
}
