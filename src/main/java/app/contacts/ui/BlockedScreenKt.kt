/*
 * Shows the blocked-contacts screen as a Scaffold whose top bar has a back button calling onBack,
 * while BlockedScreenContent draws the body from the view model's state.
 */
package app.contacts.ui

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlatra.app.feature.contacts.BlockedViewModel

@Composable
fun BlockedScreen(onBack: () -> Unit, model: BlockedViewModel = hiltViewModel()) {
    // The lifecycle-aware State object itself is passed down, not its current value.
    val state = model.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopBar(
                title = "黑名单",
                leading = {
                    TextButton(onBack) { Text("返回") }
                }
            )
        },
        content = { padding ->
            BlockedScreenContent(padding, state, model)
        }
    )
}
