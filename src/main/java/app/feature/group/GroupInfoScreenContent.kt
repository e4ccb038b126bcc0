/*
 * Renders the group info screen body from the view model's state as a spinner, a failure message
 * or the member list, with a short-lived error banner layered on top. The many MutableState
 * holders are not read here; they pass straight through to groupInfoItems. Only groupInfoState and
 * groupInfo decide what is drawn.
 */
package app.feature.group

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.data.model.GroupQr
import com.dorlatra.app.feature.group.GroupInfoViewModel

@Composable
internal fun GroupInfoScreenContent(
    padding: PaddingValues,
    qrLauncher: ManagedActivityResultLauncher<String, Uri?>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    showQr: MutableState<Boolean>,
    qrState: MutableState<GroupQr?>,
    qrLoading: MutableState<Boolean>,
    showShare: MutableState<Boolean>,
    shareError: MutableState<String?>,
    groupInfoState: State<GroupInfoUiState>,
    groupInfo: GroupInfo?,
    viewModel: GroupInfoViewModel,
    onMemberClick: (GroupMember) -> Unit,
    onInviteClick: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        val state = groupInfoState.value
        // The spinner shows only while nothing has loaded yet, so a reload with info already
        // present keeps the list visible.
        if (state.loading && groupInfo == null) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else if (groupInfo == null) {
            // Reached when loading has finished without info. It falls back to a fixed message if
            // the state carries no error.
            Text(
                state.error ?: "加载失败",
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                groupInfoItems(
                    qrLauncher,
                    loading,
                    error,
                    showQr,
                    qrState,
                    qrLoading,
                    showShare,
                    shareError,
                    groupInfoState,
                    groupInfo,
                    viewModel,
                    onMemberClick,
                    onInviteClick
                )
            }
        }
        // Drawn after the main content, so it sits above it at the bottom. When groupInfo is null,
        // the same message also appears in the centre.
        state.error?.let {
            // Keyed on the message, so a new error restarts the 2.5 second timer while an
            // unchanged one does not.
            LaunchedEffect(it) {
                kotlinx.coroutines.delay(2500)
                // Runs only if the effect is not cancelled first, which means the message stays
                // the same for the whole delay and this banner stays in composition.
                viewModel.clearError()
            }
            Text(
                it,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp)
            )
        }
    }
}
