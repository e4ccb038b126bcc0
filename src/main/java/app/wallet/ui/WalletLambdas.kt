package app.wallet.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The wallet's labels that the shared dialog button (chat DialogButtonContent, its last kind) draws. */
object WalletLambdas {
    /** The recharge dialog's dismiss button. */
    val rechargeDialogButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
