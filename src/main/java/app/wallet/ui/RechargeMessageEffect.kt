/*
 * Shows any pending recharge message in a snackbar, then clears it in the view model once
 * showSnackbar returns; if there is no message it does nothing.
 */
package app.wallet.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.dorlatra.app.feature.wallet.WalletViewModel

suspend fun RechargeMessageEffect(rechargeState: State<*>, snackbarHostState: SnackbarHostState, viewModel: WalletViewModel) {
    val message: String? = WalletScreenParts.currentUiState(rechargeState).rechargeMessage
    if (message != null) {
        snackbarHostState.showSnackbar(message)
        viewModel.clearRechargeMessage()
    }
}
