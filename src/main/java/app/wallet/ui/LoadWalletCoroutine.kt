/*
 * Loads the wallet balance, then the transaction list, and writes both into the view model's UI
 * state in one update. If the balance load fails, the transaction fetch is skipped and a formatted
 * error is shown instead. Both branches clear isLoading.
 */
package app.wallet.ui

import com.dorlatra.app.feature.wallet.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

class LoadWalletCoroutine(
    private val scope:     CoroutineScope,
    private val viewModel: WalletViewModel
) {
    suspend operator fun invoke() {
        runCatching { viewModel.walletRepository.loadBalance() }
            .onSuccess { balance ->
                // A failed transaction fetch falls back to an empty list.
                val txs = runCatching {
                    // Only this fetch's failure is tolerated, so a working balance still shows
                    // with an empty list.
                    viewModel.walletRepository.api.transactions(50, 0)
                }.getOrDefault(emptyList())
                viewModel._uiState.update { it.copy(isLoading = false, balance = balance, transactions = txs) }
            }
            .onFailure { e ->
                viewModel._uiState.update { it.copy(isLoading = false, errorMessage = ErrorMessages.format("加载钱包失败", e)) }
            }
    }
}
