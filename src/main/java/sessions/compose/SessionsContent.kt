/*
 * Renders the sessions screen body inside the scaffold padding and picks one of four views from
 * the UI state: a spinner, an error message, an empty placeholder or the device list. The list
 * builder reads the state when it runs. Taps on items write the chosen session into the shared
 * dialog state.
 */
package sessions.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.components.EmptyState

import com.dorlatra.app.data.model.DeviceSession

class SessionsContent(
    val uiState: State<SessionsUiState>,
    val dialog: MutableState<DeviceSession?>,
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    values,
                ),
        ) {
            // Loading takes priority, so an error or stale sessions stay hidden while a load runs.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                )
            } else if (uiState.value.error != null && uiState.value.sessions.isEmpty()) {
                // The error shows only when there is nothing to list. With sessions present,
                // control falls through to the list. The condition above ensures that error is
                // non-null here.
                Text(
                    uiState.value.error!!,
                    Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                )
            } else if (uiState.value.sessions.isEmpty()) {
                EmptyState(
                    "💻",
                    "暂无登录设备",
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    content = remember(uiState) {
                        // Keyed on the State object rather than its value, so one builder instance
                        // serves later recompositions and reads the latest sessions each time it
                        // runs.
                        SessionListBuilder(uiState, dialog)
                    },
                )
            }
        }
    }
}
