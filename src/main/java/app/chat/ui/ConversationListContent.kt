/*
 * Fills a lazy list with one item per messages entry, keyed and typed through ItemKeyLambda and
 * drawn by LazyItemRenderer with the same captured values.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorlatra.app.feature.chat.ConversationListViewModel

class ConversationListContent(
    private val messages: List<Any>,
    private val viewModel: ConversationListViewModel,
    private val onClick: (Any) -> Unit,
    private val state: State<Any>,
    private val selected: MutableState<Any>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Lazy list keys must be unique, so itemKey has to give each entry a distinct value. The
        // item content is wrapped in a tracked composable lambda with a fixed key.
        scope.items(messages.size, { index -> ItemKeyLambda.itemKey(messages[index]) }, { index -> ItemKeyLambda.itemContentType(messages[index]) }, composableLambdaInstance(-632812321, true, LazyItemRenderer(messages, viewModel, onClick, state, selected)) as @Composable LazyItemScope.(index: Int) -> Unit)
    }
}
