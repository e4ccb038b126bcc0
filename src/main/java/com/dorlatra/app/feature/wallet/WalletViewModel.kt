/*
 * Holds the wallet screen's state in one StateFlow. The wallet is loaded as soon as the view model
 * exists and again on each load(). A recharge marks the state as recharging, then hands the amount
 * to a recharge action. Each action receives the launched scope and this view model, and is
 * invoked with ().
 */
package com.dorlatra.app.feature.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.ui.LoadWalletCoroutine
import app.wallet.ui.RechargeCoroutine
import app.wallet.ui.WalletUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.WalletRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The wallet: balance in coins, transactions, recharge. */
@HiltViewModel
class WalletViewModel @Inject constructor(
    val walletRepository: WalletRepository
) : ViewModel() {
    val _uiState = MutableStateFlow(WalletUiState())
    val uiState: StateFlow<WalletUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // The action gets the coroutine's own scope as well as this view model and its public
        // _uiState.
        viewModelScope.launch { LoadWalletCoroutine(this, this@WalletViewModel)() }
    }

    fun recharge(amount: Int) {
        // Clearing message here keeps an earlier recharge's text from showing while the new one
        // runs.
        _uiState.update { it.copy(isRecharging = true, message = null) }
        viewModelScope.launch { RechargeCoroutine(this, this@WalletViewModel, amount)() }
    }

    /**
     * Only the message is cleared; the balance and the other fields stay as they are.
     */
    fun clearRechargeMessage() = _uiState.update { it.copy(message = null) }
}
