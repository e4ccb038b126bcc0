package data.repository

import app.events.SignalingClient
import com.dorlatra.app.data.api.ContactApi
import com.dorlatra.app.data.api.MessageApi
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.HandleRequestBody
import com.dorlatra.app.data.model.OpenConversationBody
import com.dorlatra.app.data.model.SentRequest

class ContactRepository(
    val api: ContactApi,
    private val messageApi: MessageApi,
    private val socketManager: SignalingClient
) {
    /** A friend request was sent to me, or one of mine was answered. */
    val friendRequestUpdates = socketManager.friendRequestUpdates

    suspend fun listFriendRequests(): List<FriendRequest> = api.receivedRequests()

    suspend fun listMySentFriendRequests(): List<SentRequest> = api.sentRequests()

    suspend fun handleFriendRequest(requestId: String, accept: Boolean) =
        api.handleRequest(requestId, HandleRequestBody(if (accept) "accepted" else "rejected"))

    /** The private chat with a contact, created on first use: its conversation id. */
    suspend fun openConversation(userId: String): String =
        messageApi.openPrivateConversation(OpenConversationBody(userId)).conversationId
}
