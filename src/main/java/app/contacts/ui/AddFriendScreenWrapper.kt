/*
 * Holds every argument of AddFriendScreen, so invoking the wrapper composes that screen again with
 * the same callbacks and view model.
 */
package app.contacts.ui

import androidx.compose.runtime.Composable

import com.dorlatra.app.feature.contacts.ContactsViewModel

/** Recomposes AddFriendScreen with the captured arguments. */
class AddFriendScreenWrapper(
    val onQrResult: (String?) -> Unit,
    val onBackClick: () -> Unit,
    val onScanClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
    val viewModel: ContactsViewModel,
    val changedFlags: Int,
    val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so swapping two same-typed lambdas here would silently
        // swap their behavior.
        AddFriendScreen(onQrResult, onBackClick, onScanClick, onSearchClick, onAddClick, onDismiss, onRetry, viewModel)
    }
}
