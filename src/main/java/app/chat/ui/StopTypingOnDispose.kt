package app.chat.ui

import androidx.compose.runtime.DisposableEffectResult
import com.dorlatra.app.feature.chat.ChatViewModel

/** When the chat leaves the screen (ChatUriCallback kind 1's DisposableEffect): the peer stops seeing "typing". */
internal class StopTypingOnDispose(private val viewModel: ChatViewModel) : DisposableEffectResult {
    /**
     * Called once when the effect leaves composition or its keys change, so the peer is told
     * typing stopped.
     */
    override fun dispose() = viewModel.chatRepository.stopTyping(viewModel.conversationId)
}
