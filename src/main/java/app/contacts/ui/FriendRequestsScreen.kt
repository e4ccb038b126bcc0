/*
 * Shows friend requests on two tabs, received and sent, from the view model's state flow,
 * collected with lifecycle awareness. The selected tab lives in remembered local state, and the
 * body shows a spinner, an empty state or a request list for that tab. Errors appear under the
 * tabs, and an effect keyed on the error text clears them. RequestRow gives received and sent rows
 * one shared layout, and statusLabel turns a sent request's status into its label.
 */
package app.contacts.ui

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
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import androidx.compose.runtime.currentComposer

/** Route "requests": the friend requests received (accept / reject) and sent (their status), on two tabs. */
@Composable
fun FriendRequestsScreen(
    onNavigateBack: () -> Unit,
    viewModel: FriendRequestsViewModel = hiltViewModel(),
) {
    // The State object is kept alongside its delegated value because the list content is built
    // from the State itself.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState
    // This uses plain remember, so the tab index goes back to 0 whenever this composable leaves
    // and re-enters composition.
    val tab = remember { mutableIntStateOf(0) }
    // The effect exists only while an error is set and restarts when the text changes, so each new
    // error gets its own delay.
    state.error?.let { LaunchedEffect(it) { clearErrorAfterDelay(viewModel) } }

    Scaffold(topBar = { TopBar(title = "新的朋友", onBack = onNavigateBack, backIcon = { FriendRequestsBackIcon(currentComposer, 0) }) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = tab.intValue) {
                Tab(tab.intValue == 0, IntCounterToggle(tab, 0), text = { Text("收到的申请") })
                Tab(tab.intValue == 1, IntCounterToggle(tab, 1), text = { Text("我发出的") })
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp, 4.dp)) }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Emptiness is judged only for the selected tab, where 0 is received and 1 is
                // sent.
                val empty = if (tab.intValue == 0) state.requests.isEmpty() else state.sentRequests.isEmpty()
                when {
                    // The spinner shows only when loading finds the current tab empty. If items
                    // are already present, the list stays visible during a reload.
                    state.loading && empty -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    empty -> EmptyState(icon = "👋", title = if (tab.intValue == 0) "暂无好友申请" else "暂无发出的申请")
                    tab.intValue == 0 -> LazyColumn(Modifier.fillMaxSize(), content = ContactsListLambda(uiState, viewModel, 0))
                    else -> LazyColumn(Modifier.fillMaxSize(), content = ContactsListLambda(uiState, viewModel, 1))
                }
            }
        }
    }
}

/**
 * Any status other than "accepted" or "rejected", including an unknown one, maps to the waiting
 * label.
 */
internal fun statusLabel(status: String) = when (status) {
    "accepted" -> "已添加"
    "rejected" -> "已拒绝"
    else -> "等待验证"
}

@Composable
internal fun RequestRow(name: String, avatar: String, message: String?, actions: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialAvatar(name = name.ifBlank { "?" }, size = 44.dp, imageUrl = avatar)
        Spacer(Modifier.width(12.dp))
        // Weight 1 gives the name column the leftover width, so the actions sit at the row's end.
        Column(Modifier.weight(1f)) {
            Text(name)
            // Sent rows pass null here, so only received requests with a non-blank message get
            // this second line.
            if (!message.isNullOrBlank()) Text(message, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        }
        actions()
    }
}
