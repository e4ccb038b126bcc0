/*
 * Declares the group-management endpoints, all under api/groups/{conversationId}. They cover info,
 * dissolving and leaving, inviting and kicking members, member roles, ownership transfer, group
 * settings, the caller's nickname, the QR code and the avatar. Calls without a result return Unit,
 * and a non-2xx status throws HttpException.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.AvatarResponse
import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.GroupQr
import com.dorlatra.app.data.model.InviteBody
import com.dorlatra.app.data.model.ManageBody
import com.dorlatra.app.data.model.NicknameBody
import com.dorlatra.app.data.model.RoleBody
import com.dorlatra.app.data.model.UpdateGroupBody
import com.dorlatra.app.data.model.UserIdBody
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/** Groups are addressed by their conversation id. */
interface GroupApi {

    @GET("api/groups/{conversationId}")
    suspend fun info(@Path("conversationId") conversationId: String): GroupInfo

    /**
     * dissolve is a DELETE on the group itself, while leave is a POST to its leave path.
     */
    @DELETE("api/groups/{conversationId}")
    suspend fun dissolve(@Path("conversationId") conversationId: String)

    @POST("api/groups/{conversationId}/leave")
    suspend fun leave(@Path("conversationId") conversationId: String)

    /**
     * Kicking deletes one member's path, while invite POSTs an InviteBody to the members
     * collection.
     */
    @DELETE("api/groups/{conversationId}/members/{userId}")
    suspend fun kick(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
    )

    @POST("api/groups/{conversationId}/members")
    suspend fun invite(
        @Path("conversationId") conversationId: String,
        @Body body: InviteBody,
    )

    @PUT("api/groups/{conversationId}/manage")
    suspend fun manage(
        @Path("conversationId") conversationId: String,
        @Body body: ManageBody,
    )

    @PUT("api/groups/{conversationId}/nickname")
    suspend fun setNickname(
        @Path("conversationId") conversationId: String,
        @Body body: NicknameBody,
    )

    @GET("api/groups/{conversationId}/qrcode")
    suspend fun qrCode(@Path("conversationId") conversationId: String): GroupQr

    @Multipart
    @POST("api/groups/{conversationId}/avatar")
    suspend fun setAvatar(
        @Path("conversationId") groupId: String,
        @Part avatar: MultipartBody.Part,
    ): AvatarResponse

    /** Name and/or announcement. */
    @PUT("api/groups/{conversationId}")
    suspend fun update(
        @Path("conversationId") conversationId: String,
        @Body body: UpdateGroupBody,
    )

    /**
     * Both the group id and the member id go in the path; the new role goes in the body.
     */
    @PUT("api/groups/{conversationId}/members/{userId}/role")
    suspend fun setRole(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
        @Body body: RoleBody,
    )

    /**
     * The target user goes in a UserIdBody, the same body type openConversation uses.
     */
    @POST("api/groups/{conversationId}/transfer")
    suspend fun transfer(
        @Path("conversationId") conversationId: String,
        @Body body: UserIdBody,
    )
}
