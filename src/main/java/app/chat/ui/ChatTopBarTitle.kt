package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** The chat top bar's title (ChatHeaderComposable), as ChatTopBarContent names it. */
internal class ChatTopBarTitle(private val state: State<*>) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() = ChatHeaderComposable(state as State<ChatUiState>)
}

/** The screen's state read from the State that holds it. */
internal fun unwrapChatState(state: State<*>): ChatUiState = state.value as ChatUiState
