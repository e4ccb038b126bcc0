/*
 * Fetches the remote config and copies its group voice and video call feature flags into the chat
 * view model's UI state.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal class LoadConfigJob(private val viewModel: ChatViewModel) {

    suspend fun run() {
        // A failed config request leaves the current call settings untouched.
        runCatching { viewModel.configApi.getConfig() }
            .getOrNull()
            ?.let { config ->
                viewModel._uiState.update {
                    // update applies this copy to the latest state value, so fields other than the
                    // two flags keep whatever they hold.
                    it.copy(
                        groupVoiceCallEnabled = config.features.groupVoiceCall,
                        groupVideoCallEnabled = config.features.groupVideoCall,
                    )
                }
            }
    }
}
