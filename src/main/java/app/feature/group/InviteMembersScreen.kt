/*
 * Lets the user pick contacts to invite into a group, reading candidates, selection and progress
 * from the view model's state flow. Tapping a row toggles that contact's id in the selection. The
 * top-bar button is enabled only while something is selected, and it gives way to a spinner while
 * saving. When the state reports done, the completion callback runs, and any error shows at the
 * bottom until it is consumed 2.5 seconds later. An overload taking a Composer runs the screen
 * with the default view model.
 */
package app.feature.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import app.contacts.ui.SelectableContactRow
import app.contacts.ui.TopBar
import app.ui.components.EmptyState
import com.dorlatra.app.feature.group.InviteMembersViewModel
import kotlinx.coroutines.delay

/** Route "inviteMembers/{conversationId}": pick contacts who are not members yet, 邀请(n); done, it goes back. */
@Composable
fun InviteMembersScreen(onBack: () -> Unit, onInviteComplete: () -> Unit, viewModel: InviteMembersViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on done, the effect reruns only when done changes and acts only when it is true, so
    // completion fires once each time done turns true.
    LaunchedEffect(state.done) { if (state.done) onInviteComplete() }
    Scaffold(topBar = {
        TopBar(title = "邀请成员", onBack = onBack, actions = {
            if (state.saving) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            else TextButton({ InviteMembersAction(viewModel).invoke() }, enabled = state.selectedIds.isNotEmpty()) { Text("邀请(${state.selectedIds.size})") }
        })
    }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                state.loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // This is checked after loading, so the empty state does not appear while
                // candidates are still being loaded.
                state.candidates.isEmpty() -> EmptyState(icon = "\ud83d\udc65", title = "没有可邀请的联系人")
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // The keys are contact ids, which must be unique within the lazy list.
                    items(state.candidates, key = { it.id }) { c ->
                        SelectableContactRow(contact = c, selected = c.id in state.selectedIds, onClick = { viewModel.toggle(c.id) })
                    }
                }
            }
            state.error?.let {
                // Keyed on the text, a different error restarts the 2500 ms wait. If the error
                // becomes null, the effect leaves composition, so a later error with the same text
                // waits again.
                LaunchedEffect(it) {
                    delay(2500L)
                    viewModel.consumeError()
                }
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp))
            }
        }
    }
}

/** Route "inviteMembers/{conversationId}" as RouteContent (kind 24) calls it. */
fun InviteMembersScreen(onNavigateBack: () -> Unit, onInviteComplete: () -> Unit, composer: Composer) =
    runComposable(composer) { InviteMembersScreen(onNavigateBack, onInviteComplete) }
