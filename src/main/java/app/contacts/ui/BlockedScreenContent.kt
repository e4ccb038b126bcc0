/*
 * Renders the blocked-users screen from a state holder. It shows a centred spinner while loading
 * with no users yet, a lazy list filled by PeerSession once users exist, and an empty-state
 * placeholder otherwise. Any error string is shown at the bottom, and BlockedErrorClearer clears
 * it through the view model after a pause.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import com.dorlatra.app.feature.contacts.BlockedViewModel

@Composable
fun BlockedScreenContent(
    padding: PaddingValues,
    blockedState: State<BlockedUiState>,
    viewModel: BlockedViewModel,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        // The spinner needs an empty list as well, so a reload that already has users keeps the
        // list on screen.
        if (blockedState.value.loading && blockedState.value.users.isEmpty()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else if (blockedState.value.users.isNotEmpty()) {
            LazyColumn(Modifier.fillMaxSize()) {
                PeerSession(
                    blockedState = blockedState,
                    viewModel = viewModel,
                )
            }
        } else {
            EmptyState(emoji = "🚫", title = "黑名单为空", modifier = Modifier.align(Alignment.Center))
        }
        blockedState.value.error?.let { err ->
            LaunchedEffect(err) {
                // The effect is keyed on the message, so a different error restarts the 2.5 s
                // timer; when error becomes null, the effect leaves composition and is cancelled.
                BlockedErrorClearer(viewModel).run()
            }
            Text(
                text = err,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(12.dp),
            )
        }
    }
}
