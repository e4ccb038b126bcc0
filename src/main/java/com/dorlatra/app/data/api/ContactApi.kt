/*
 * Declares the contact endpoints: the friend list, received and sent requests, blocking, remarks,
 * and user search and detail. It also covers opening a private chat and creating a group, both of
 * which return a Conversation. Path ids name the contact, request or user the call acts on.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.CreateGroupBody
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.FriendRequestBody
import com.dorlatra.app.data.model.HandleRequestBody
import com.dorlatra.app.data.model.RemarkBody
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.data.model.UserDetail
import com.dorlatra.app.data.model.UserIdBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactApi {

    @GET("api/contacts")
    suspend fun contacts(): List<Contact>

    @GET("api/contacts/requests")
    suspend fun receivedRequests(): List<FriendRequest>

    @GET("api/contacts/requests/sent")
    suspend fun sentRequests(): List<SentRequest>

    /** action "accepted" or "rejected" */
    @PUT("api/contacts/requests/{requestId}")
    suspend fun handleRequest(
        @Path("requestId") requestId: String,
        @Body body: HandleRequestBody,
    )

    @DELETE("api/contacts/{contactId}")
    suspend fun deleteContact(@Path("contactId") contactId: String)

    @PUT("api/contacts/{contactId}/remark")
    suspend fun setRemark(
        @Path("contactId") contactId: String,
        @Body body: RemarkBody,
    )

    /**
     * Retrofit URL-encodes the text as q; an empty string is still sent as an empty q.
     */
    @GET("api/users/search")
    suspend fun search(@Query("q") query: String): List<SearchUser>

    @GET("api/contacts/blocked")
    suspend fun blocked(): List<Contact>

    @POST("api/contacts/requests")
    suspend fun sendRequest(@Body body: FriendRequestBody)

    /**
     * block and unblock use the same path and differ only in method: POST blocks and DELETE
     * unblocks.
     */
    @POST("api/contacts/{contactId}/block")
    suspend fun block(@Path("contactId") contactId: String)

    @DELETE("api/contacts/{contactId}/block")
    suspend fun unblock(@Path("contactId") contactId: String)

    /**
     * Lives under api/users like search, not under api/contacts.
     */
    @GET("api/users/{userId}")
    suspend fun userDetail(@Path("userId") userId: String): UserDetail

    /** The private chat with a user, made on first use. */
    @POST("api/conversations/private")
    suspend fun openConversation(@Body body: UserIdBody): Conversation

    /**
     * Returns the new group's Conversation, whose id is the key every GroupApi call uses.
     */
    @POST("api/groups")
    suspend fun createGroup(@Body body: CreateGroupBody): Conversation
}
