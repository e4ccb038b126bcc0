package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * ChatListContentBuilder's row (another design of the message list; nothing calls it): the tree's row, MessageItemContent
 * (the time header and the bubble), over the ViewModel alone, with states of its own where ChatScreen passes the screen's
 * (the edited message, the reply focus, the forward and scroll targets, which no dialog of this design reads).
 */
@Composable
internal fun LazyItemScope.MessageBubbleOrTime(message: Message, index: Int, messages: List<Message>, viewModel: ChatViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    MessageItemContent(
        messages, viewModel, "", { name -> viewModel.onInputChange(uiState.value.inputText + "@$name ") }, uiState,
        remember { mutableStateOf<String?>(null) }, LocalContext.current, rememberCoroutineScope(), remember { mutableStateOf(false) },
        remember { mutableStateOf<Message?>(null) }, remember { mutableStateOf<String?>(null) }, remember { mutableStateOf<String?>(null) },
    )(this, index)
}
