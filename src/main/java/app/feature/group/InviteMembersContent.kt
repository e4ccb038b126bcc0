/*
 * Fills a padded screen body with the invite-members view, driven by a State holding
 * InviteMembersUiState. A spinner shows while loading, and an empty-state message shows when there
 * are no candidates. Otherwise a LazyColumn shows, its items supplied by UiCallback with the same
 * state and view model. An error text is overlaid at the bottom whichever of these is shown, and
 * the view model is told to consume it after a delay.
 */
package app.feature.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.UiCallback
import app.ui.components.EmptyState
import com.dorlatra.app.feature.group.InviteMembersViewModel
import kotlinx.coroutines.delay
import kotlin.jvm.functions.Function3

class InviteMembersContent(
    val uiState: State<InviteMembersUiState>,
    val viewModel: InviteMembersViewModel,
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // Loading is checked first, so candidates are not shown while it is true, even if
                // the list is non-empty.
                if (uiState.value.loading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else if (uiState.value.candidates.isEmpty()) {
                    EmptyState(
                        icon = "\ud83d\udc65",
                        title = "没有可邀请的联系人",
                        modifier = Modifier.align(Alignment.Center),
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = UiCallback(7, uiState, viewModel) as (LazyListScope) -> Unit,
                    )
                }
                // Read once into a local, so the null check smart-casts and the same string keys
                // the effect and fills the text.
                val error = uiState.value.error
                if (error != null) {
                    // Clear the error after it has been shown for a while.
                    LaunchedEffect(error) {
                        // The effect is keyed on the error string, so a new message cancels the
                        // pending wait and restarts the 2500 ms timer. The text stays shown as
                        // long as uiState carries a non-null error.
                        delay(2500L)
                        viewModel.consumeError()
                    }
                    Text(
                        text = error,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
        // A composable lambda compiles to a function of its parameters, the composer and its change flags.
        (content as Function3<PaddingValues, Composer, Int, Unit>).invoke(padding, composer, changed)
    }
}
