package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.CountResponse
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentCommentsPage
import com.dorlatra.app.data.model.UploadImagesResponse
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MomentApi {

    @GET("api/moments")
    suspend fun timeline(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): List<Moment>

    @GET("api/moments/{momentId}/comments")
    suspend fun comments(
        @Path("momentId") momentId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): MomentCommentsPage

    /** Also used for chat background images. */
    @Multipart
    @POST("api/moments/images")
    suspend fun uploadImages(@Part images: List<MultipartBody.Part>): UploadImagesResponse

    @GET("api/moments/notifications/unread-count")
    suspend fun notifUnreadCount(): CountResponse
}
