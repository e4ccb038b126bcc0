package data.repository

import com.dorlatra.app.data.api.WalletApi

class WalletRepository(val api: WalletApi)
