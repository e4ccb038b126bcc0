package app.moments.ui

import com.dorlatra.app.feature.moments.MomentComposeViewModel
import kotlinx.coroutines.flow.update

class LoadContactsJob(
    private val viewModel: MomentComposeViewModel,
) {
    suspend fun run() {
        runCatching {
            viewModel.contactRepository.contacts()
        }.onSuccess { contacts ->
            viewModel._uiState.update { it.copy(friends = contacts) }
        }
    }
}
