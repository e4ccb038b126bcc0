package data.repository

import com.dorlatra.app.data.api.WalletApi

class WalletRepository(val api: WalletApi) {
    /** The balance in coins. */
    suspend fun loadBalance(): Int = api.balance().balance
}
