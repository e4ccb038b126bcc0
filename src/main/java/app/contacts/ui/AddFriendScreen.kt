/*
 * Lets the user find people and send friend requests. Every drawn value comes from the ViewModel's
 * state, and every action goes back as a ViewModel call. Three layers can show at once: the search
 * list, a bottom sheet for a chosen result (pendingUser), and a card dialog for a scanned code
 * (scannedUserId, filled by scannedUserDetail once loaded). A state message shows as a toast. A
 * scanned code's raw text goes to addByQrPayload.
 */
package app.contacts.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

/**
 * Route "addFriend": find users by name or phone (添加 / 已发送), the sheet that sends a request with a message,
 * and scanning a user's QR code with the code scanner (a toast where it is not available), whose card then shows.
 * [onOpenChat] is the route's way to a chat; this screen's flows end at the request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFriendScreen(
    onBack: () -> Unit,
    onOpenChat: (ConversationTarget) -> Unit,
    viewModel: AddFriendViewModel = hiltViewModel(),
) {
    // Read through the delegate, so each field read below recomposes on change. Collection pauses
    // while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the text, so a message that stays unchanged across recompositions toasts once.
    // After it goes null, the same text toasts again.
    state.message?.let { LaunchedEffect(it) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }

    Scaffold(topBar = {
        TopBar(title = "添加朋友", onBack = onBack, backIcon = { BackArrowIconLambda() }, actions = {
            TextButton({
                // runCatching covers only getClient and the synchronous startScan call. A scan
                // that starts and then fails reaches ScanFailureToast. A scan whose result has no
                // raw value does nothing.
                runCatching {
                    GmsBarcodeScanning.getClient(context).startScan()
                        .addOnSuccessListener { code -> code.rawValue?.let(viewModel::addByQrPayload) }
                        .addOnFailureListener(ScanFailureToast(context))
                }.onFailure { Toast.makeText(context, "当前设备不支持扫码", Toast.LENGTH_SHORT).show() }
            }) { Text("扫一扫") }
        })
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = state.query,
                    onValueChange = viewModel::onQueryChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("用户名 / 手机号") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { viewModel.search() }),
                )
                Spacer(Modifier.width(8.dp))
                // Disabled while the query is blank or a search is running. The keyboard's search
                // action calls search without this check.
                Button(viewModel::search, enabled = state.query.isNotBlank() && !state.searching) { Text("搜索") }
            }
            when {
                // Order matters. Searching wins over results, and the empty state needs a finished
                // search, so an untouched screen shows the empty list instead.
                state.searching -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(24.dp))
                state.searched && state.results.isEmpty() -> EmptyState(icon = "🔍", title = "没有找到用户")
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are keyed by user id, so each row's sent state stays with its user as
                    // results change.
                    items(state.results, key = { it.id }) { user ->
                        val sent = user.id in state.sentIds
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                            // A blank username draws ? as the initial. A blank avatar passes null.
                            InitialAvatar(user.username.ifBlank { "?" }, 44.dp, user.avatar.takeIf { it.isNotBlank() })
                            Spacer(Modifier.width(12.dp))
                            Text(user.username, Modifier.weight(1f))
                            OutlinedButton({ viewModel.requestFor(user) }, enabled = !sent, content = AddedLabel(sent, 0))
                        }
                        // The 72dp inset is 16 padding + 44 avatar + 12 spacer, so the divider
                        // starts under the name.
                        HorizontalDivider(Modifier.padding(start = 72.dp), thickness = 0.5.dp)
                    }
                }
            }
        }
    }

    // Drawn outside the Scaffold, so the sheet opens over the screen whenever the ViewModel sets
    // pendingUser. A swipe away and 取消 both call dismissSendRequest.
    state.pendingUser?.let { user ->
        ModalBottomSheet(onDismissRequest = viewModel::dismissSendRequest, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text("添加 ${user.username} 为朋友")
                Spacer(Modifier.height(12.dp))
                // The text lives in state.requestMessage, so confirmSendRequest takes it from the
                // ViewModel rather than as an argument.
                OutlinedTextField(
                    value = state.requestMessage,
                    onValueChange = viewModel::onRequestMessageChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("附言") },
                    placeholder = { Text("我是…") },
                )
                Spacer(Modifier.height(12.dp))
                Row(Modifier.fillMaxWidth()) {
                    OutlinedButton(viewModel::dismissSendRequest, Modifier.weight(1f)) { Text("取消") }
                    Spacer(Modifier.width(12.dp))
                    Button(viewModel::confirmSendRequest, Modifier.weight(1f)) { Text("发送") }
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }

    // The card shows as soon as an id is set. Until scannedUserDetail arrives, the body is a
    // spinner and the add button is disabled.
    if (state.scannedUserId != null) {
        // Read once into a local, so the text and the buttons see the same detail in one
        // composition.
        val user = state.scannedUserDetail
        AlertDialog(
            onDismissRequest = viewModel::dismissScannedUser,
            title = { Text("用户名片") },
            text = {
                if (user == null) {
                    CircularProgressIndicator()
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Same fallbacks as a search row, at 48dp.
                        InitialAvatar(user.username.ifBlank { "?" }, 48.dp, user.avatar.takeIf { it.isNotBlank() })
                        Spacer(Modifier.width(12.dp))
                        Text(user.username, color = AppColors.textPrimary)
                    }
                }
            },
            confirmButton = {
                TextButton({ user?.let { viewModel.sendRequestFromScanned(it.id) } }, enabled = user != null) { Text("添加到通讯录") }
            },
            dismissButton = { TextButton(viewModel::dismissScannedUser) { Text("取消") } },
        )
    }
}
