/*
 * Declares the chat endpoints in two groups: conversation calls under
 * api/conversations/{conversationId} and message calls under api/messages. A file goes up either
 * as one multipart request through upload or as numbered chunks joined by completeUpload; both
 * return the resulting Message. history pages backwards from a message cursor, while files and
 * mentions page by offset and limit. The export streams its body instead of buffering it.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.BackgroundBody
import com.dorlatra.app.data.model.BatchDeleteBody
import com.dorlatra.app.data.model.BurnAfterBody
import com.dorlatra.app.data.model.CompleteUploadBody
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.ConversationFilesResponse
import com.dorlatra.app.data.model.DeleteMessageBody
import com.dorlatra.app.data.model.EditMessageBody
import com.dorlatra.app.data.model.FileHelperResponse
import com.dorlatra.app.data.model.ForwardBody
import com.dorlatra.app.data.model.MarkReadRequest
import com.dorlatra.app.data.model.MentionsPage
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.MuteConversationBody
import com.dorlatra.app.data.model.PinConversationBody
import com.dorlatra.app.data.model.PinMessageBody
import com.dorlatra.app.data.model.PinnedMessage
import com.dorlatra.app.data.model.ReactBody
import com.dorlatra.app.data.model.ReactResponse
import com.dorlatra.app.data.model.ScheduleMessageBody
import com.dorlatra.app.data.model.ScheduledMessage
import com.dorlatra.app.data.model.TranscribeResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface MessageApi {

    // ---- conversations ----

    @GET("api/conversations")
    suspend fun conversations(): List<Conversation>

    /**
     * The file-helper conversation has its own fixed path rather than one built from an id.
     */
    @GET("api/conversations/file-helper")
    suspend fun fileHelper(): FileHelperResponse


    /**
     * This DELETE targets the conversation path itself; clearMessages targets its messages path.
     */
    @DELETE("api/conversations/{conversationId}")
    suspend fun deleteConversation(@Path("conversationId") conversationId: String)

    /** Marks the latest message unread again. */
    @POST("api/conversations/{conversationId}/unread")
    suspend fun markUnread(@Path("conversationId") conversationId: String)

    /**
     * markRead sends a MarkReadRequest body, while markUnread sends none.
     */
    @POST("api/conversations/{conversationId}/read")
    suspend fun markRead(
        @Path("conversationId") conversationId: String,
        @Body body: MarkReadRequest,
    )

    /** The [limit] messages before the cursor (a message id; null for the latest), oldest first; fewer means the start was reached. */
    @GET("api/conversations/{conversationId}/messages")
    suspend fun history(
        @Path("conversationId") conversationId: String,
        @Query("limit") limit: Int,
        @Query("before") before: Long?,
    ): List<Message>

    /** One chunk of a large file, sent in order by media.ChunkUploader. */
    @POST("api/uploads/{uploadId}/chunks/{index}")
    suspend fun uploadChunk(
        @Path("uploadId") uploadId: String,
        @Path("index") index: Int,
        @Body chunk: RequestBody,
    )

    /** Joins the chunks and sends the file as a message. */
    @POST("api/conversations/{conversationId}/uploads/{uploadId}/complete")
    suspend fun completeUpload(
        @Path("conversationId") conversationId: String,
        @Path("uploadId") uploadId: String,
        @Body body: CompleteUploadBody,
    ): Message

    /** Sends the file as a message: of [type] (a media type; null: the file's), replying to [replyToId]. */
    @Multipart
    @POST("api/conversations/{conversationId}/upload")
    suspend fun upload(
        @Path("conversationId") conversationId: String,
        @Part file: MultipartBody.Part,
        @Query("type") type: String?,
        @Query("replyToId") replyToId: String?,
    ): Message

    @GET("api/conversations/{conversationId}/export")
    @Streaming
    suspend fun exportConversation(@Path("conversationId") conversationId: String): ResponseBody

    /**
     * A null type leaves the filter out of the query. With offset 40 and limit 20, the results
     * start after the first 40, which is the third page of 20.
     */
    @GET("api/conversations/{conversationId}/files")
    suspend fun conversationFiles(
        @Path("conversationId") conversationId: String,
        @Query("type") type: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): ConversationFilesResponse

    /**
     * Targets the conversation's messages path and leaves the conversation path itself alone.
     */
    @DELETE("api/conversations/{conversationId}/messages")
    suspend fun clearMessages(@Path("conversationId") conversationId: String)

    /**
     * Muting and pinning a conversation are both PUTs of a body to a sub-path of the conversation.
     */
    @PUT("api/conversations/{conversationId}/mute")
    suspend fun muteConversation(
        @Path("conversationId") conversationId: String,
        @Body body: MuteConversationBody,
    )

    @PUT("api/conversations/{conversationId}/pin")
    suspend fun pinConversation(
        @Path("conversationId") conversationId: String,
        @Body body: PinConversationBody,
    )

    /**
     * Pins form a collection: POST with a PinMessageBody adds one, DELETE on pins/{messageId}
     * removes one, and GET lists them as PinnedMessage.
     */
    @POST("api/conversations/{conversationId}/pins")
    suspend fun pinMessage(
        @Path("conversationId") conversationId: String,
        @Body body: PinMessageBody,
    )

    @DELETE("api/conversations/{conversationId}/pins/{messageId}")
    suspend fun unpinMessage(
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String,
    )

    @GET("api/conversations/{conversationId}/pins")
    suspend fun pinnedMessages(@Path("conversationId") conversationId: String): List<PinnedMessage>

    /** An empty url clears the background. */
    @PUT("api/conversations/{conversationId}/background")
    suspend fun setBackground(
        @Path("conversationId") conversationId: String,
        @Body body: BackgroundBody,
    )

    /** 0 seconds turns burn-after-reading off. */
    @PUT("api/conversations/{conversationId}/burn-after")
    suspend fun setBurnAfter(
        @Path("conversationId") conversationId: String,
        @Body body: BurnAfterBody,
    )

    // ---- messages ----

    @POST("api/messages/{messageId}/react")
    suspend fun react(
        @Path("messageId") messageId: String,
        @Body body: ReactBody,
    ): ReactResponse

    @HTTP(method = "DELETE", path = "api/messages/{messageId}", hasBody = true)
    suspend fun deleteMessage(
        @Path("messageId") messageId: String,
        @Body body: DeleteMessageBody,
    )

    /**
     * An edit is a PUT of an EditMessageBody to the message's own path.
     */
    @PUT("api/messages/{messageId}")
    suspend fun editMessage(
        @Path("messageId") messageId: String,
        @Body body: EditMessageBody,
    )

    /**
     * A batch delete is a POST with the selection in BatchDeleteBody, not a DELETE per message.
     */
    @POST("api/messages/batch-delete")
    suspend fun batchDelete(@Body body: BatchDeleteBody)

    @POST("api/messages/forward")
    suspend fun forward(@Body body: ForwardBody)

    /**
     * Takes only the message id and sends no body.
     */
    @POST("api/messages/{messageId}/collect")
    suspend fun collectMessage(@Path("messageId") messageId: String)

    /** HTTP 503 when the transcription service is unavailable. */
    @POST("api/messages/{messageId}/transcribe")
    suspend fun transcribe(@Path("messageId") messageId: String): TranscribeResponse

    /**
     * Offset comes before limit, as in conversationFiles; with offset 0 and limit 20 the call asks
     * for the first 20 mentions.
     */
    @GET("api/messages/mentions")
    suspend fun mentionsMe(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): MentionsPage

    /**
     * Scheduled messages share one path: POST schedules one, GET lists them, and DELETE with an id
     * cancels one.
     */
    @POST("api/messages/scheduled")
    suspend fun scheduleMessage(@Body body: ScheduleMessageBody)

    @GET("api/messages/scheduled")
    suspend fun scheduledMessages(): List<ScheduledMessage>

    /**
     * The id in the path names the scheduled message to cancel.
     */
    @DELETE("api/messages/scheduled/{messageId}")
    suspend fun cancelScheduledMessage(@Path("messageId") messageId: String)
}
