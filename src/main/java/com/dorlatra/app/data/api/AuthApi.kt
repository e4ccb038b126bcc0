/*
 * Declares the account endpoints as Retrofit suspend functions. login and register return an
 * AuthResponse, and refresh trades a RefreshRequest for a TokenResponse. The session calls list
 * device sessions, end one by id, or end all others. Unit-returning calls only report success, and
 * any non-2xx status throws HttpException.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.AuthResponse
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.data.model.LoginRequest
import com.dorlatra.app.data.model.RefreshRequest
import com.dorlatra.app.data.model.RegisterRequest
import com.dorlatra.app.data.model.ResetPasswordRequest
import com.dorlatra.app.data.model.TokenResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @POST("api/auth/login")
    suspend fun login(@Body body: LoginRequest): AuthResponse

    @POST("api/auth/register")
    suspend fun register(@Body body: RegisterRequest): AuthResponse

    @POST("api/auth/refresh")
    suspend fun refresh(@Body body: RefreshRequest): TokenResponse

    @POST("api/auth/logout")
    suspend fun logout()

    @POST("api/auth/reset-password")
    suspend fun resetPassword(@Body body: ResetPasswordRequest)

    @GET("api/auth/sessions")
    suspend fun sessions(): List<DeviceSession>

    /**
     * The session id goes in the path, not the body.
     */
    @DELETE("api/auth/sessions/{sessionId}")
    suspend fun deleteSession(@Path("sessionId") sessionId: String)

    @POST("api/auth/sessions/logout-others")
    suspend fun logoutOthers()
}
