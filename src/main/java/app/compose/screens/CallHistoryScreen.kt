/*
 * Shows the call history. The screen collects the ViewModel's list state and a one-shot open-chat
 * target. It draws a spinner, an empty state or the list, and lays any error over the content. A
 * pending target is acknowledged through chatOpened before it is handed to onOpenChat. CallLogRow
 * and the formatting helpers build each row. CallLogRowKt and ScreenContent let callers that carry
 * a composer draw the row and the screen.
 */
package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.forgot.ClickAction
import app.compose.runComposable
import app.contacts.ui.ConversationTarget
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Call history (route "callHistory"): my calls, latest first (avatar, peer, audio/video, length, time); an error
 * shows for 2.5 s; a row opens the chat with that call's peer through [onOpenChat].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallHistoryScreen(
    onBack: () -> Unit,
    onOpenChat: (ConversationTarget) -> Unit = UnitConsumer,
    viewModel: CallHistoryViewModel = hiltViewModel(),
) {
    // Both flows are read through State, so only the parts that read .value recompose when they
    // change.
    val uiState = viewModel.uiState.collectAsState()
    val openChat = viewModel.openChat.collectAsState()
    // Keyed on the error text, so each new error restarts the effect. ConsumeErrorCoroutine runs
    // in the effect's scope and is cancelled if the error changes first.
    LaunchedEffect(uiState.value.error) { if (uiState.value.error != null) ConsumeErrorCoroutine(viewModel).invoke(this) }
    // Keyed on the target. A null target does nothing.
    LaunchedEffect(openChat.value) {
        openChat.value?.let {
            // chatOpened runs before navigation, so the ViewModel hears that the target was taken
            // before the screen may leave.
            viewModel.chatOpened()
            onOpenChat(it)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("通话记录") },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
            )
        },
    ) { padding ->
        val state = uiState.value
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                // The spinner shows only while loading with no logs yet. A reload over an existing
                // list keeps the list visible.
                state.loading && state.logs.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // Not loading and still empty: the placeholder.
                state.logs.isEmpty() -> EmptyState("📞", "暂无通话记录")
                else -> LazyColumn(Modifier.fillMaxSize(), content = LazyListContent(uiState, viewModel))
            }
            // Drawn after the content, so the error sits on top of it at the bottom centre.
            state.error?.let {
                Text(it, Modifier.align(Alignment.BottomCenter).padding(16.dp), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/** One call: the peer's avatar and name, the kind of call and its length, the time. */
@Composable
fun CallLogRow(log: CallLog, resolveUrl: (String) -> String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank peer name falls back to 未知用户, which both the label and the avatar's initial use.
        val name = log.peerName.ifBlank { "未知用户" }
        // A blank avatar path gives null, so resolveUrl runs only on a non-blank path.
        InitialAvatar(name, 44.dp, log.peerAvatar.takeIf { it.isNotBlank() }?.let(resolveUrl))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.bodyLarge)
            Text(callKind(log), color = AppColors.textSecondary, fontSize = 13.sp)
        }
        Text(callTime(log.created_at), color = AppColors.textSecondary, fontSize = 12.sp)
    }
}

/** "视频通话" / "语音通话", with the length or "未接通". */
fun callKind(log: CallLog): String {
    val kind = if (log.type == "video") "视频通话" else "语音通话"
    // The duration splits into minutes and two-digit seconds: 125 gives 2:05, and 59 gives 0:59.
    // Zero or less shows 未接通.
    val length = if (log.duration <= 0) "未接通" else "%d:%02d".format(log.duration / 60, log.duration % 60)
    return "$kind · $length"
}

/**
 * A formatter is made per call. The epoch millis show as month-day hour:minute in the default
 * locale and time zone.
 */
private fun callTime(millis: Long): String = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

/** The call log row as the lowered list (ListItemLambda kind 0) calls it. */
object CallLogRowKt {
    // The composer is handed to runComposable. The changed and default masks are not consulted.
    @JvmStatic
    fun CallLogRow(log: CallLog, resolveUrl: (String) -> String, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) { app.compose.screens.CallLogRow(log, resolveUrl, onClick) }
}

/** The call history as the app's routes (RouteContent kind 8) call it. */
fun ScreenContent(onNavigateBack: () -> Unit, onNavigateToDeveloperTools: (ConversationTarget) -> Unit, composer: Composer) =
    runComposable(composer) { CallHistoryScreen(onNavigateBack, onNavigateToDeveloperTools) }
