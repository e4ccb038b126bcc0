/*
 * Fills a lazy list with the chat state's forward targets, read fresh from the UI state on each
 * call, and hands each row's drawing to ChatListItemContent along with the shared selection and
 * view model.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorlatra.app.feature.chat.ChatViewModel

internal class ForwardTargetListContent(
    private val selection: MutableState<*>,
    private val uiState: State<*>,
    private val viewModel: ChatViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = app.chat.ui.ChatComposables.unwrapChatState(uiState).forwardTargets
        // Ids serve as row keys, so they must be unique within the list, since the lazy list
        // rejects duplicate keys.
        scope.items(
            list.size,
            { list[it].id },
            { list[it]::class },
            androidx.compose.runtime.internal.composableLambdaInstance(
                -632812321,
                true,
                app.chat.ui.ChatListItemContent(list, selection, viewModel)
            ).let { asItemContent<@Composable LazyItemScope.(Int) -> Unit>(it) }
        )
    }
}
