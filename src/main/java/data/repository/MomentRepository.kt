package data.repository

import com.dorlatra.app.data.api.MomentApi
import app.events.SignalingClient
import com.dorlatra.app.data.model.CreateMomentBody
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentCommentBody
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MultipartBody

class MomentRepository(
    val api: MomentApi,
    socketManager: SignalingClient
) {
    val unreadCountState = socketManager.unreadCountState

    /**
     * Keeps only the newest list (replay 1, DROP_OLDEST), so tryEmit never fails. Only the
     * unfiltered first page (offset 0, no userId) is stored here; create puts its new moment in
     * front, starting from an empty list if nothing was loaded yet.
     */
    private val latestTimeline = MutableSharedFlow<List<Moment>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The first page of my timeline as last loaded, for a timeline that opens again. */
    val momentsFlow = latestTimeline.asSharedFlow()

    suspend fun fetchUnreadCount(): Int {
        return api.notifUnreadCount().count
    }

    suspend fun uploadImages(images: List<MultipartBody.Part>): List<String> {
        return api.uploadImages(images).urls
    }

    /** A page of my and my friends' moments, or of [userId]'s only, newest first. */
    suspend fun timeline(limit: Int, offset: Int, userId: String? = null): List<Moment> =
        api.timeline(limit, offset, userId).also { if (offset == 0 && userId == null) latestTimeline.tryEmit(it) }

    suspend fun fetchCount(): Int = api.count().count

    /** Publishes a moment; it heads the cached first page, so the timeline shows it on return. */
    suspend fun create(body: CreateMomentBody): Moment =
        api.create(body).also { latestTimeline.tryEmit(listOf(it) + latestTimeline.replayCache.lastOrNull().orEmpty()) }

    suspend fun like(momentId: String) = api.like(momentId)

    /**
     * An empty replyTo is sent as null, the same as no reply.
     */
    suspend fun comment(momentId: String, text: String, replyTo: String?) =
        api.comment(momentId, MomentCommentBody(text, replyTo?.ifEmpty { null }))

    suspend fun deleteComment(commentId: String) = api.deleteComment(commentId)

    /**
     * Leaves the cached first page as it is; a deleted moment stays in momentsFlow until the first
     * page loads again.
     */
    suspend fun deleteMoment(momentId: String) = api.delete(momentId)

    suspend fun notifications(limit: Int, offset: Int) = api.notifications(limit, offset)

    suspend fun notifMarkRead() = api.markNotificationsRead()
}
