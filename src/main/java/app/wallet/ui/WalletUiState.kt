/*
 * Holds the wallet screen's state as one immutable value. It starts loading, with a zero balance
 * and an empty ledger. The three getters give isLoading, isRecharging and message under the names
 * other code reads.
 */
package app.wallet.ui

import com.dorlatra.app.data.model.WalletTransaction

data class WalletUiState(
    val isLoading: Boolean = true,
    val balance: Int = 0,
    val transactions: List<WalletTransaction> = emptyList(),
    val errorMessage: String? = null,
    val isRecharging: Boolean = false,
    /** The recharge result, shown once in a snackbar. */
    val message: String? = null,
) {
    val loading: Boolean get() = isLoading
    val isSubmitting: Boolean get() = isRecharging
    val rechargeMessage: String? get() = message
}
