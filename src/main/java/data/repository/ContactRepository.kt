package data.repository

import app.events.SignalingClient
import com.dorlatra.app.data.api.ContactApi
import com.dorlatra.app.data.api.MessageApi
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.CreateGroupBody
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.HandleRequestBody
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.data.model.UserIdBody

class ContactRepository(
    val api: ContactApi,
    private val messageApi: MessageApi,
    private val socketManager: SignalingClient
) {
    /** A friend request was sent to me, or one of mine was answered. */
    val friendRequestUpdates = socketManager.friendRequestUpdates

    /** The contact list's changes, as the contacts tab follows them (collectContacts): a request answered or received. */
    val contactsFlow get() = friendRequestUpdates

    suspend fun listFriendRequests(): List<FriendRequest> = api.receivedRequests()

    suspend fun listMySentFriendRequests(): List<SentRequest> = api.sentRequests()

    /** Answers a request; the contacts tab follows it (friendRequestUpdates), as the server tells only the sender. */
    suspend fun handleFriendRequest(requestId: String, accept: Boolean) =
        api.handleRequest(requestId, HandleRequestBody(if (accept) "accepted" else "rejected")).also { friendRequestUpdates.tryEmit(Unit) }

    suspend fun contacts(): List<Contact> = api.contacts()

    /** The id of the private chat with [userId]. */
    suspend fun openConversation(userId: String): String = api.openConversation(UserIdBody(userId)).id

    /** Makes a group of me and [memberIds]; the new group's conversation as the server has it (named from its members if [name] is empty). */
    suspend fun createGroup(name: String, memberIds: List<String>): Conversation = api.createGroup(CreateGroupBody(name, memberIds))

    /** Takes the user off my blacklist, back among my contacts; the contacts tab follows it (friendRequestUpdates). */
    suspend fun unblock(userId: String) = api.unblock(userId).also { friendRequestUpdates.tryEmit(Unit) }
}
