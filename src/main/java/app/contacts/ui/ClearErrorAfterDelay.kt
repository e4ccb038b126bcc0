/*
 * Waits 2.5 seconds, then has the friend-requests view model consume its current error.
 */
package app.contacts.ui

import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import kotlinx.coroutines.delay

suspend fun clearErrorAfterDelay(viewModel: FriendRequestsViewModel) {
    delay(2500L)
    viewModel.consumeError()
}
