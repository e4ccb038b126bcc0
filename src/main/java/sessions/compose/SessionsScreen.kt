/*
 * Shows the account's device sessions from SessionsViewModel's state, with a snackbar for its
 * messages and a confirm dialog before a device is taken offline. SessionsScreen holds the session
 * awaiting confirmation and hands that holder, with the collected state, to SessionsContent. Once
 * a session is set, the dialog appears, and its confirm button calls delete. SessionItem draws one
 * row, and SessionsFormatHolder exposes both composables in a form that takes an explicit
 * Composer.
 */
package sessions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.feature.sessions.SessionsViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/** The sessions list's loading flag under the name the screen reads. */
val SessionsUiState.isLoading: Boolean get() = loading

/**
 * Devices (route "sessions"): the devices this account is logged in on, or "暂无登录设备"; a device is taken
 * offline after the confirm dialog; "下线其他设备" logs out every other device.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionsScreen(onBack: () -> Unit, viewModel: SessionsViewModel = hiltViewModel()) {
    // Collected as a State holder rather than a value, so the lambdas below read the newest list
    // and message when they run.
    val uiState = viewModel.uiState.collectAsState()
    // The session awaiting confirmation: null shows no dialog, and any session shows the dialog
    // for that one.
    val dialog = remember { mutableStateOf<DeviceSession?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the message, so each new non-null message shows once; the same text again in a row
    // does not relaunch the effect, and null shows nothing.
    LaunchedEffect(uiState.value.message) { uiState.value.message?.let { snackbar.showSnackbar(it) } }
    // The key is the State holder, which collectAsState keeps across recompositions, so the
    // content builder is made once and is given the holder rather than a snapshot of the list.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("登录设备") },
                navigationIcon = { IconButton(onBack) { BackIconLambda() } },
                actions = {
                    if (uiState.value.sessions.any { !it.current }) TextButton(viewModel::kickOthers) { Text("下线其他设备") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding -> remember(uiState) { SessionsContent(uiState, dialog) }(padding) }
    // Confirm, cancel and dismiss all clear the pending session first, which closes the dialog;
    // confirm then asks the view model to delete that session.
    dialog.value?.let { session ->
        AlertDialog(
            onDismissRequest = { dialog.value = null },
            title = { Text("下线设备") },
            text = { Text("确定让「${session.device}」下线吗？") },
            confirmButton = { TextButton({ dialog.value = null; viewModel.delete(session) }) { Text("下线") } },
            dismissButton = { TextButton({ dialog.value = null }) { Text("取消") } },
        )
    }
}

/** One device: its name, and "本机" for this one. */
@Composable
fun SessionItem(session: DeviceSession, onClick: () -> Unit) {
    Column {
        // The current device's row takes no clicks, so onClick only fires for other devices.
        Row(
            Modifier.fillMaxWidth().clickable(enabled = !session.current, onClick = onClick).padding(16.dp, 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank name falls back to the id: device " " with id "a1" shows "a1". weight(1f)
            // fills the free width and pushes 本机 to the end.
            Text(session.device.ifBlank { session.deviceId }, Modifier.weight(1f), fontSize = 16.sp)
            if (session.current) Text("本机", color = AppColors.secondaryText, fontSize = 14.sp)
        }
        // Starts 16dp in, level with the row's horizontal padding.
        HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)
    }
}

/** The sessions screen's facade, by the names the lowered code uses. */
object SessionsFormatHolder {
    /**
     * The locale is read once, when this holder object is first used.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Runs SessionItem inside runComposable with the caller's composer.
     */
    @JvmStatic
    fun SessionRow(session: DeviceSession, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { SessionItem(session, onClick) }

    /**
     * Runs SessionsScreen inside runComposable with the caller's composer; the five-argument form
     * below forwards here.
     */
    @JvmStatic
    fun sessionsScreen(onBack: () -> Unit, viewModel: SessionsViewModel, composer: Composer, changed: Int) =
        runComposable(composer) { SessionsScreen(onBack, viewModel) }

    /** The form with the default mask, as its restart (auth ScreenContentWrapper 11) calls it. */
    @JvmStatic
    fun sessionsScreen(onBack: () -> Unit, viewModel: SessionsViewModel, composer: Composer, changed: Int, defaults: Int) =
        sessionsScreen(onBack, viewModel, composer, changed)
}
