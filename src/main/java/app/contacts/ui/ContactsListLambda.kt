/*
 * Supplies the lazy item block for a friend-requests list, built from the current requests state.
 * When invoked with a LazyListScope, it picks the received or the sent list by kind and emits one
 * lazy item per request. Keys, content types and item bodies are each built over that same list
 * instance, so each index maps to the same request for all three.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.compose.ItemContentLambdaKt
import app.compose.items

import com.dorlatra.app.feature.contacts.FriendRequestsViewModel

import chat.ConversationItemLambda
import app.compose.screens.ListItemLambda

import kotlin.Function1
import kotlin.Function4
import kotlin.jvm.internal.Lambda

class ContactsListLambda(
    val state: State<FriendRequestsUiState>,
    val viewModel: FriendRequestsViewModel,
    val kind: Int
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Only kind 0 selects received requests; every other value, not just 1, falls through to
        // the sent list.
        when (kind) {
            0 -> {
                // Read on each invoke rather than at construction, so a rebuilt item block sees
                // the latest received list.
                val requests = FriendRequestsScreen.requestsState(state).receivedRequests
                val keySelector = ItemKeySelector.receivedKey
                val contentTypeSelector = ItemKeySelector.receivedContentType
                // Count, key and contentType all index into requests, so an empty list emits no
                // items and no selector is ever called.
                scope.items(
                    count = requests.size,
                    key = IndexedItemKey(3, requests, keySelector),
                    contentType = IndexedItemKey(4, requests, contentTypeSelector),
                    itemContent = ItemContentLambdaKt.composableLambdaInstance(-632812321, true, ConversationItemLambda(4, viewModel, state, requests)) as Function4<*, *, *, *, *>
                )
            }
            else -> {
                val requests = FriendRequestsScreen.requestsState(state).sentRequests
                val keySelector = ItemKeySelector.sentKey
                val contentTypeSelector = ItemKeySelector.sentContentType
                scope.items(
                    count = requests.size,
                    key = IndexedItemKey(5, requests, keySelector),
                    contentType = IndexedItemKey(6, requests, contentTypeSelector),
                    itemContent = ItemContentLambdaKt.composableLambdaInstance(-632812321, true, ListItemLambda(3, requests, viewModel)) as Function4<*, *, *, *, *>
                )
            }
        }
    }
}
