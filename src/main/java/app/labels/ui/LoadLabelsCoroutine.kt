/*
 * Fetches labels and then contacts, and writes both into the UI state in a single update. The
 * loading flag is cleared whether the fetch succeeded or failed.
 */
package app.labels.ui

import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

suspend fun loadLabelsCoroutine(viewModel: FriendLabelsViewModel) {
    // If listing labels throws, the whole result fails and contacts are never requested.
    val result = runCatching {
        val labels = viewModel.repo.api.list()
        // A failed contacts request falls back to an empty list instead of failing the load.
        val contacts = runCatching { viewModel.contactRepository.api.contacts() }.getOrDefault(emptyList())
        labels to contacts
    }
    viewModel._uiState.update {
        // On failure, the labels and contacts keep their previous values and only the loading and
        // error fields change.
        result.fold(
            onSuccess = { (labels, contacts) ->
                it.copy(loading = false, labels = labels, contacts = contacts)
            },
            onFailure = { throwable ->
                it.copy(loading = false, error = ErrorMessages.format("\u52a0\u8f7d\u5931\u8d25", throwable))
            },
        )
    }
}
