/*
 * Retrofit calls that send a red packet and then look one up or claim it by its packet id, which
 * fills the {packetId} path segment.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.ClaimRedPacketResponse
import com.dorlatra.app.data.model.RedPacketDetail
import com.dorlatra.app.data.model.SendRedPacketBody
import com.dorlatra.app.data.model.SendRedPacketResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RedPacketApi {

    @POST("api/redpackets/send")
    suspend fun send(@Body body: SendRedPacketBody): SendRedPacketResponse

    @GET("api/redpackets/{packetId}")
    suspend fun detail(@Path("packetId") packetId: String): RedPacketDetail

    /**
     * Claim takes no body, so the packet id in the path is its only argument.
     */
    @POST("api/redpackets/{packetId}/claim")
    suspend fun claim(@Path("packetId") packetId: String): ClaimRedPacketResponse
}
