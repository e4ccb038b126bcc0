/*
 * Manages friend labels. list and create return FriendLabel values, and delete removes a label by
 * id. Members are added with a body and removed by an id in the path.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.data.model.FriendLabelBody
import com.dorlatra.app.data.model.FriendLabelMemberBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FriendLabelApi {

    @GET("api/friend-labels")
    suspend fun list(): List<FriendLabel>

    @POST("api/friend-labels")
    suspend fun create(@Body body: FriendLabelBody): FriendLabel

    @DELETE("api/friend-labels/{labelId}")
    suspend fun delete(@Path("labelId") labelId: String)

    @POST("api/friend-labels/{labelId}/members")
    suspend fun addMember(
        @Path("labelId") labelId: String,
        @Body body: FriendLabelMemberBody,
    )

    /**
     * Removal puts the member's id in the path, while addMember sends it in a
     * FriendLabelMemberBody.
     */
    @DELETE("api/friend-labels/{labelId}/members/{memberId}")
    suspend fun removeMember(
        @Path("labelId") labelId: String,
        @Path("memberId") memberId: String,
    )
}
