package app.contacts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel

/** The friend requests screen's pieces under the names the lowered lists call them (ContactsListLambda, ListItemLambda kind 3). */
object FriendRequestsScreen {
    /** The screen and a sent request's row in the forms their restarts (auth ScreenContentWrapper 4 and 5) call them. */
    @JvmStatic
    fun friendRequestsScreen(onBack: () -> Unit, viewModel: FriendRequestsViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { FriendRequestsScreen(onBack, viewModel) }

    @JvmStatic
    fun sentRequestItem(request: SentRequest, avatarUrl: String, composer: Composer, changed: Int, defaults: Int) = SentRequestRow(request, avatarUrl, composer, changed, defaults)

    /** The screen's state as the request lists read it. */
    @JvmStatic
    fun requestsState(state: State<*>): FriendRequestsUiState = state.value as FriendRequestsUiState

    /** A request I sent: the addressee and its status. */
    @JvmStatic
    fun SentRequestRow(request: SentRequest, avatarUrl: String, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        RequestRow(request.username, avatarUrl, null) { Text(statusLabel(request.status), color = AppColors.secondaryText) }
    }
}

/** A request I received: the sender and the message, with 拒绝 and 接受, or a spinner while it is being handled. */
@Composable
fun ReceivedRequestRow(request: FriendRequest, viewModel: FriendRequestsViewModel, processing: Boolean) {
    RequestRow(request.username, viewModel.resolveUrl(request.avatar), request.message) {
        if (processing) {
            CircularProgressIndicator(Modifier.width(24.dp))
        } else {
            OutlinedButton(FriendRequestActionHandler(viewModel, request, 1)) { Text("拒绝") }
            Spacer(Modifier.width(8.dp))
            Button(FriendRequestActionHandler(viewModel, request, 0)) { Text("接受") }
        }
    }
}

/** The received requests under the name the lists read. */
val FriendRequestsUiState.receivedRequests: List<FriendRequest> get() = requests
