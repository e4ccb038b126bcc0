package chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.runComposable
import app.contacts.ui.FriendRequestsScreen
import app.contacts.ui.ReceivedRequestRow
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel

/**
 * The lazy rows of several lists, merged; [kind] picks the row at the index among [items]. In: kind 4, a received
 * friend request (ContactsListLambda kind 0; [first] the requests' ViewModel, [second] the screen's state). The other
 * kinds' rows are not in the tree.
 */
class ConversationItemLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val items: List<*>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            4 -> runComposable(composer as Composer) {
                val request = items[index as Int] as FriendRequest
                val processing = request.id in FriendRequestsScreen.requestsState(second as State<*>).processingIds
                ReceivedRequestRow(request, first as FriendRequestsViewModel, processing)
            }
            else -> error("ConversationItemLambda kind $kind")
        }
    }
}
