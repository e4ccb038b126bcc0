package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.ResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @POST("api/auth/reset-password")
    suspend fun resetPassword(@Body body: ResetPasswordRequest)

    @DELETE("api/auth/sessions/{sessionId}")
    suspend fun deleteSession(@Path("sessionId") sessionId: String)
}
