/*
 * Shows a chat list as a LazyColumn capped at 360 dp high, whose items come from a ChatListContent
 * built from the given selection state, list state and view model.
 */
package app.chat.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * Implements a composable no-argument function type, so an instance can be passed wherever
 * composable content is expected.
 */
internal class ChatListColumn(
    private val selectedId: MutableState<Any?>,
    private val listState: State<Any?>,
    private val viewModel: ChatViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier.heightIn(max = 360.dp),
            content = ChatListContent(selectedId, listState, viewModel),
        )
    }
}
