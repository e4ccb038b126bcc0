/*
 * Sends a recharge for the given amount and reports the outcome through the view model's UI state,
 * clearing isRecharging either way. On success, the response's balance and a confirmation message
 * are applied before load() runs. On failure, a formatted error message is shown.
 */
package app.wallet.ui

import com.dorlatra.app.data.model.RechargeRequest
import com.dorlatra.app.feature.wallet.WalletViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

class RechargeCoroutine(
    private val scope:     CoroutineScope,
    private val viewModel: WalletViewModel,
    private val amount:    Int
) {
    suspend operator fun invoke() {
        // runCatching also catches CancellationException, which is why the failure branch rethrows
        // it before writing state.
        runCatching {
            viewModel.walletRepository.api.recharge(RechargeRequest(amount))
        }.onSuccess { response ->
            viewModel._uiState.update { it.copy(
                balance      = response.balance,
                isRecharging = false,
                message      = "充值成功，到账 ${response.recharged} 金币"
            ) }
            viewModel.load()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            viewModel._uiState.update { it.copy(isRecharging = false, message = ErrorMessages.format("充值失败", e)) }
        }
    }
}
