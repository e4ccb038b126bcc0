/*
 * Fills a lazy list with one call-log row per entry of the current UI state, taking keys, content
 * types and row content from shared helper objects.
 */
package app.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.compose.composableLambdaInstance

import app.call.ui.IndexedItemMapper
import app.call.model.ListItemKeys

import com.dorlatra.app.feature.callhistory.CallHistoryViewModel

internal class LazyListContent(
    val uiState: State<*>,
    val viewModel: CallHistoryViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // The state is read on each invocation, so every pass uses the latest logs; a value that
        // is not CallHistoryUiState fails the cast.
        val logs = (uiState.value as CallHistoryUiState).logs
        // Key and content type use IndexedItemMapper with the same logs list; item content is
        // ListItemLambda kind 0, which draws a CallLogRow for each index.
        listScope.items(
            count = logs.size,
            key = IndexedItemMapper(2, logs, ListItemKeys.callLogKey),
            contentType = IndexedItemMapper(3, logs, ListItemKeys.callLogContentType),
            itemContent = composableLambdaInstance(-632812321, true, ListItemLambda(0, logs, viewModel)) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
