/*
 * Fills the wallet lazy list. The BalanceHeaderItem always comes first. It is followed by one
 * placeholder item when there are no transactions, or otherwise by one item per transaction keyed
 * through ItemKeySelector.transactionKey.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.ComposableLambdaKt
import app.chat.ui.LazyItemContent
import app.contacts.ui.ItemKeySelector
import app.contacts.ui.IndexedItemKey
import app.compose.items
import app.compose.item

class TransactionListContent(
    val uiState: State<WalletUiState>,
    val dialogState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val dialogState = dialogState
        val uiState = uiState
        scope.item(
            null,
            null,
            ComposableLambdaKt.composableLambdaInstance(
                -1728673239,
                true,
                BalanceHeaderItem(uiState, dialogState)
            )
        )
        // Emptiness is read through WalletScreenParts.stateOf, but the rows come from
        // uiState.value. The items call takes that list's size, so keys, content types and content
        // all index the same list.
        if (WalletScreenParts.stateOf(uiState).transactions.isEmpty()) {
            scope.item(
                null,
                null,
                ComposableSingletons.emptyListItem
            )
        } else {
            val transactions = uiState.value.transactions
            val keySelector = ItemKeySelector.transactionKey
            val contentTypeSelector = ItemKeySelector.returnNull
            scope.items(
                transactions.size,
                IndexedItemKey(27, transactions, keySelector),
                IndexedItemKey(28, transactions, contentTypeSelector),
                ComposableLambdaKt.composableLambdaInstance(
                    -632812321,
                    true,
                    LazyItemContent(transactions, 1)
                )
            )
        }
    }
}
