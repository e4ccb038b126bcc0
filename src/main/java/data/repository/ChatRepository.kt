/*
 * Routes chat operations to three channels: the REST API handles reads, read marks, reactions,
 * edits, deletes, recalls and small uploads; the socket client handles sending messages and typing
 * signals; the chunk uploader handles large files. Incoming events are not buffered or changed
 * here, because the properties hand out the socket client's own flows, some under two names.
 * Delete, recall, react and edit return a Result, markRead drops failures, and the other calls let
 * exceptions reach the caller.
 */
package data.repository

import com.dorlatra.app.data.api.MessageApi
import com.dorlatra.app.data.model.DeleteMessageBody
import com.dorlatra.app.data.model.EditMessageBody
import com.dorlatra.app.data.model.MarkReadRequest
import com.dorlatra.app.data.model.ReactBody
import com.dorlatra.app.data.model.ReactResponse
import app.events.SignalingClient
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import message.MessageScope
import org.json.JSONObject
import media.ChunkUploader
import upload.SendPayload

class ChatRepository(
    val api: MessageApi,
    private val chunkUploader: ChunkUploader,
    private val socketManager: SignalingClient
) {
    /**
     * Each property is the socket client's own flow object, read once at construction, so
     * collectors here share it with the socket's other users; messageEvents and updates are the
     * same flow.
     */
    val connectionState = socketManager.connectionState
    val typingEvents = socketManager.typingEvents
    val readReceipts = socketManager.readEvents
    val reactions = socketManager.reactionUpdated
    val messageEvents = socketManager.featuresUpdated
    val uploadProgress = socketManager.uploadProgress
    val deliveryEvents = socketManager.deliveryEvents
    val presenceEvents = socketManager.presenceUpdated
    val messages = socketManager.messages
    val updates = socketManager.featuresUpdated
    val redPacketClaimed = socketManager.redPacketClaimed
    val messageRevoked = socketManager.messageRevoked
    val messageEdited = socketManager.messageEdited

    /** The ids of conversations that changed for this user: a new message, read, muted, pinned, updated or removed. */
    val conversationEvents: Flow<String> = merge(
        messages.map { it.conversation_id }, socketManager.conversationRead, socketManager.conversationMuted,
        socketManager.conversationUpdated, socketManager.conversationRemoved
    )

    // Passthrough flows
    val callEvents         = socketManager.callEvents
    val mediaEvents        = socketManager.mediaEvents
    val errorEvents        = socketManager.errorEvents
    val syncEvents         = socketManager.syncEvents
    val groupEvents        = socketManager.groupEvents
    val inboxEvents        = socketManager.inboxEvents
    val draftEvents        = socketManager.draftEvents
    val pinEvents          = socketManager.pinsUpdated
    val archiveEvents      = socketManager.archiveEvents
    // The app-level collectors' flows (app/navigation CollectChatEvents, CollectChatNotices): a conversation removed, a message recalled
    val events             = socketManager.conversationRemoved
    val notices            = socketManager.messageRevoked
    // Other designs' names (app/chat/ui's collectors, which the app does not run): the new messages (CollectChatMessagesJob,
    // ConversationListCollector2), the conversations that changed (ConversationCollectJob)
    val messageFlow        = messages
    val conversations      = conversationEvents

    suspend fun fetchFileHelperId() = api.fileHelper().conversationId

    suspend fun fetchConversations() = api.conversations()

    /**
     * Any exception from the request is caught and discarded, so the caller cannot tell that
     * marking failed; a null messageId is passed into the request body unchanged.
     */
    suspend fun markRead(conversationId: String, messageId: String?) {
        runCatching { api.markRead(conversationId, MarkReadRequest(messageId)) }
    }

    /**
     * Unlike markRead, a failure comes back as a failed Result that carries the exception.
     */
    suspend fun react(messageId: String, emoji: String): Result<ReactResponse> = runCatching {
        api.react(messageId, ReactBody(emoji))
    }

    /**
     * This goes over the socket rather than the REST API, and it is not wrapped, so exceptions
     * reach the caller.
     */
    suspend fun sendMessage(
        conversationId: String,
        content: String,
        clientMessageId: String,
        type: String,
        parentScope: MessageScope?,
        replyToId: String? = null
    ) = socketManager.sendMessage(conversationId, content, clientMessageId, type, parentScope, replyToId)

    // Files larger than 8 MiB go through the chunked uploader
    suspend fun uploadMedia(
        conversationId: String,
        payload: SendPayload,
        clientMessageId: String,
        type: String? = null,
        replyToId: String? = null
    ) = if (payload.file.length() > 8 * 1024 * 1024) {
        // A file of exactly 8,388,608 bytes is not larger, so it takes the single multipart
        // request below. One byte more takes this path, which sends the raw file with its mime
        // type and name instead of the prebuilt part.
        chunkUploader.upload(conversationId, payload.file, payload.mimeType, payload.fileName, clientMessageId, null, type, replyToId)
    } else {
        api.upload(conversationId, payload.part, type, replyToId)
    }

    suspend fun deleteMessage(messageId: String, forAll: Boolean): Result<Unit> = runCatching {
        api.deleteMessage(messageId, DeleteMessageBody(forAll))
        // The trailing Unit makes the Result's value Unit whatever the API call returns.
        Unit
    }

    suspend fun recallMessage(messageId: String): Result<Unit> = runCatching {
        // This uses the same endpoint as deleteMessage and differs only by the recall flag in the
        // body.
        api.deleteMessage(messageId, DeleteMessageBody(recall = true))
        Unit
    }

    fun stopTyping(conversationId: String) {
        // When socket is null, nothing is emitted and no error is raised; startTyping behaves the
        // same way.
        socketManager.socket?.emit(
            "stop_typing",
            JSONObject().apply { put("conversationId", conversationId) }
        )
    }

    @Throws(IOException::class)
    suspend fun exportConversation(conversationId: String): String {
        // The whole response body is read into one String in memory, and @Throws exposes the
        // IOException that this read may raise to Java callers.
        return api.exportConversation(conversationId).string()
    }

    fun startTyping(conversationId: String) {
        socketManager.socket?.emit("typing", JSONObject().apply { put("conversationId", conversationId) })
    }

    suspend fun editMessage(messageId: String, content: String): Result<Unit> = runCatching {
        api.editMessage(messageId, EditMessageBody(content))
    }
}
