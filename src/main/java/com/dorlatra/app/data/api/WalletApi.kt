/*
 * Retrofit calls for the wallet that read the balance, page through transactions, transfer funds
 * and recharge.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.RechargeRequest
import com.dorlatra.app.data.model.RechargeResponse
import com.dorlatra.app.data.model.TransferRequest
import com.dorlatra.app.data.model.TransferResponse
import com.dorlatra.app.data.model.WalletBalance
import com.dorlatra.app.data.model.WalletTransaction
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    @GET("api/wallet")
    suspend fun balance(): WalletBalance

    /**
     * Paging works by offset: limit caps the page size and offset skips earlier rows, so limit 20
     * with offset 40 asks for the third page of twenty.
     */
    @GET("api/wallet/transactions")
    suspend fun transactions(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): List<WalletTransaction>

    @POST("api/wallet/transfer")
    suspend fun transfer(@Body body: TransferRequest): TransferResponse

    @POST("api/wallet/recharge")
    suspend fun recharge(@Body body: RechargeRequest): RechargeResponse
}
