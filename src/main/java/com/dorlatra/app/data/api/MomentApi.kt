/*
 * Describes the moments endpoints as a Retrofit interface: each suspend function sends one HTTP
 * request and returns the decoded body, and path ids are filled into the URL templates. Lists come
 * in pages chosen by limit and offset query values. Images go up first through the multipart
 * upload, whose list of URL strings has the same type as the images list that a create body
 * carries.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.CountResponse
import com.dorlatra.app.data.model.CreateMomentBody
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.data.model.MomentCommentBody
import com.dorlatra.app.data.model.MomentCommentsPage
import com.dorlatra.app.data.model.MomentLikeResponse
import com.dorlatra.app.data.model.MomentNotifPage
import com.dorlatra.app.data.model.UploadImagesResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MomentApi {

    /**
     * Offset counts the moments skipped, so page n of size limit starts at offset n * limit; for
     * example, limit 20 and offset 40 read the third page.
     */
    @GET("api/moments")
    suspend fun timeline(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        /** Only this user's moments; all of my and my friends' when null. */
        @Query("userId") userId: String? = null,
    ): List<Moment>

    @GET("api/moments/{momentId}")
    suspend fun moment(@Path("momentId") momentId: String): Moment

    /** How many moments my timeline holds. */
    @GET("api/moments/count")
    suspend fun count(): CountResponse

    @POST("api/moments")
    suspend fun create(@Body body: CreateMomentBody): Moment

    @DELETE("api/moments/{momentId}")
    suspend fun delete(@Path("momentId") momentId: String)

    /** Likes the moment, or takes my like back. */
    @POST("api/moments/{momentId}/like")
    suspend fun like(@Path("momentId") momentId: String): MomentLikeResponse

    /**
     * Pages like the timeline does, but the returned page also carries total and hasMore, so a
     * caller can tell when to stop.
     */
    @GET("api/moments/{momentId}/comments")
    suspend fun comments(
        @Path("momentId") momentId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): MomentCommentsPage

    @POST("api/moments/{momentId}/comments")
    suspend fun comment(@Path("momentId") momentId: String, @Body body: MomentCommentBody): MomentComment

    /**
     * Comments are addressed by their own id alone; the path holds no moment id.
     */
    @DELETE("api/moments/comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String)

    /** Also used for chat background images. */
    @Multipart
    @POST("api/moments/images")
    suspend fun uploadImages(@Part images: List<MultipartBody.Part>): UploadImagesResponse

    @GET("api/moments/notifications/unread-count")
    suspend fun notifUnreadCount(): CountResponse

    @GET("api/moments/notifications")
    suspend fun notifications(@Query("limit") limit: Int, @Query("offset") offset: Int): MomentNotifPage

    @POST("api/moments/notifications/read")
    suspend fun markNotificationsRead()
}
