package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.feature.wallet.WalletViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/** The wallet screen's facade by the names the lowered code uses (BooleanStateSetter, the screens' multiplexer). */
object DateFormats {
    @JvmStatic
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    @JvmStatic
    fun walletScreen(onBack: () -> Unit, viewModel: WalletViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { WalletScreen(onBack, viewModel) }
}

/** The wallet's fixed composable pieces that its lowered parts read. */
object ComposableSingletons {
    val amountLabel: @Composable () -> Unit = { Text("充值数量（1-100000）") }

    /** The ledger's "暂无账单" item (TransactionListContent). */
    @Suppress("UNCHECKED_CAST")
    val emptyListItem = EmptyTransactionsItem.INSTANCE as @Composable LazyItemScope.() -> Unit
}
