/*
 * Composes the create-group body inside scaffold padding, reading CreateGroupUiState through
 * stateHolder on each access. A name field comes first. Below it a box shows a spinner, the
 * contact list or an empty state, with an extra spinner on top while a group is being created. Any
 * error text appears at the bottom and is cleared through the view model after a delay.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.EmptyState
import app.ui.lambdas.DynamicLambda
import app.contacts.ui.CreateGroupStates.uiStateOf
import com.dorlatra.app.feature.contacts.CreateGroupViewModel

/** Create-group screen content: text field, contact list, progress indicators and error text. */
class CreateGroupContentLambda(
    val viewModel: CreateGroupViewModel,
    val stateHolder: State<CreateGroupUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The field always shows the state's current name, and edits go to a
            // CreateGroupQueryHandler built with the view model and kind 2.
            OutlinedTextField(
                uiStateOf(stateHolder).name,
                CreateGroupQueryHandler(viewModel, 2),
                Modifier.fillMaxWidth().padding(16.dp),
                label = CreateGroupScreenLambdas.label,
                singleLine = true,
            )
            Box(Modifier.fillMaxSize()) {
                // Loading takes priority: while it is true, the list and the empty state are both
                // hidden even if contacts exist.
                if (uiStateOf(stateHolder).loading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                } else if (!uiStateOf(stateHolder).contacts.isEmpty()) {
                    LazyColumn(Modifier.fillMaxSize(), content = DynamicLambda(6, stateHolder, viewModel))
                } else {
                    EmptyState(
                        "👥",
                        "还没有联系人",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // This spinner is drawn after the content in the same Box, so it sits on top of
                // whichever of the three views is showing.
                if (uiStateOf(stateHolder).creating) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            // The LaunchedEffect is keyed on the error text, so a different message restarts the
            // 2.5 second wait before consumeError, while recomposing with the same text does not.
            uiStateOf(stateHolder).error?.also { error ->
                LaunchedEffect(error) { clearErrorCoroutine(viewModel) }
                Text(error, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
