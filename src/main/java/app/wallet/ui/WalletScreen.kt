package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.WalletTransaction
import com.dorlatra.app.feature.wallet.WalletViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The wallet (route "wallet"): the balance in coins, "充值" with its dialog (1-100000, a spinner while it runs, then
 * "充值成功，到账 N 金币" in a snackbar), and the ledger or "暂无账单".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(onBack: () -> Unit, viewModel: WalletViewModel = hiltViewModel()) {
    // Kept as State rather than unwrapped, so the effect and the body can read the latest value
    // whenever they run.
    val uiState = viewModel.uiState.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val dialog = remember { mutableStateOf(false) }
    // Runs again each time the recharge message changes, including when it goes back to null.
    LaunchedEffect(uiState.value.rechargeMessage) {
        // A new message closes the dialog; a null message leaves the dialog as it is.
        if (uiState.value.rechargeMessage != null) dialog.value = false
        RechargeMessageEffect(uiState, snackbar, viewModel)
    }
    Scaffold(
        topBar = { TopAppBar(title = { Text("我的钱包") }, navigationIcon = { IconButton(onBack) { WalletBackIconLambda.INSTANCE(currentComposer, 0) } }) },
        snackbarHost = { SnackbarHost(snackbar) },
        // the body: the spinner, the error, or the list of the balance's header and the ledger (its rows or "暂无账单")
        content = WalletScaffoldContent(uiState, dialog) as @Composable (PaddingValues) -> Unit,
    )
    // Closing the dialog drops its composition, so the typed amount starts empty the next time it
    // opens.
    if (dialog.value) RechargeDialog(uiState.value.isSubmitting, { dialog.value = false }, viewModel::recharge)
}

/** "充值金币": the amount (1-100000) and the confirm button, a spinner while the recharge runs. */
@Composable
fun RechargeDialog(loading: Boolean, onDismiss: () -> Unit, onConfirm: (Int) -> Unit) {
    // Text, not a number, so the field can be empty or half-typed.
    val amount = remember { mutableStateOf("") }
    // Null for "", for non-digits and for Int overflow ("99999999999"). "0" parses to 0, which is
    // outside 1..100000, so the button stays disabled; so does "100001".
    val value = amount.value.toIntOrNull()
    // While loading, back and outside taps are ignored, and the cancel button is disabled too.
    AlertDialog(
        onDismissRequest = { if (!loading) onDismiss() },
        title = { Text("充值金币") },
        text = { RechargeAmountFieldLambda(amount, loading)(currentComposer, 0) },
        confirmButton = { RechargeButtonLambda(onConfirm, value ?: 0, value != null && value in 1..100000, loading)(currentComposer, 0) },
        dismissButton = { TextButton(onDismiss, enabled = !loading) { Text("取消") } },
    )
}

/** The wallet screen's state and ledger row, by the names the lowered wallet code uses. */
object WalletScreenParts {
    fun stateOf(state: State<WalletUiState>): WalletUiState = state.value

    /**
     * Unchecked cast: a State holding any other type throws ClassCastException.
     */
    fun currentUiState(state: State<*>): WalletUiState = state.value as WalletUiState

    /** One ledger row with its inset divider. */
    @Composable
    fun TransactionItem(tx: WalletTransaction) {
        // The divider's 16.dp inset matches the row's start padding, so it lines up with the text.
        TransactionRow(tx)
        HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)
    }

    /** [TransactionItem] as lowered code calls it (WalletComposableWrapper kind 0). */
    @JvmName("transactionItemLowered")
    fun TransactionItem(tx: WalletTransaction, composer: Composer, changed: Int) = runComposable(composer) { TransactionItem(tx) }
}

/** One ledger row: what, when, and the amount (+ in, - out). */
@Composable
fun TransactionRow(tx: WalletTransaction) {
    // Padding is 16.dp horizontal and 12.dp vertical.
    Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label column take the remaining width, which keeps the amount at the
        // end.
        Column(Modifier.weight(1f)) {
            // A blank note falls back to the type's label.
            Text(tx.note.ifBlank { transactionLabel(tx.type) }, fontSize = 15.sp)
            Text(ledgerTime(tx.created_at), color = AppColors.secondaryText, fontSize = 12.sp)
        }
        // Positive amounts get "+" and orange: 50 shows "+50". Zero and negative values print as
        // they are ("0", "-20") in the primary text color.
        Text(if (tx.amount > 0) "+${tx.amount}" else tx.amount.toString(), color = if (tx.amount > 0) Color(0xFFFA9D3B) else AppColors.textPrimary, fontSize = 16.sp)
    }
}

/**
 * Unknown types are shown as their raw string.
 */
private fun transactionLabel(type: String) = when (type) {
    "recharge" -> "充值"
    "transfer_in", "transfer_out", "transfer" -> "转账"
    "red_packet", "red_packet_in", "red_packet_out" -> "红包"
    else -> type
}

/**
 * created_at is in seconds, so it is multiplied by 1000 for Date. A value of 0 or below shows as
 * empty. The result uses the device's locale and time zone.
 */
private fun ledgerTime(seconds: Long): String =
    if (seconds <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))

/** Route "wallet" as the main graph (RouteContent kind 3) calls it; its one callback goes back. */
fun WalletScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { WalletScreen(onNavigateBack) }
