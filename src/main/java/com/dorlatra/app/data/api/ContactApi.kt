package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.HandleRequestBody
import com.dorlatra.app.data.model.RemarkBody
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.data.model.SentRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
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

    @GET("api/users/search")
    suspend fun search(@Query("q") query: String): List<SearchUser>

    @GET("api/contacts/blocked")
    suspend fun blocked(): List<Contact>
}
