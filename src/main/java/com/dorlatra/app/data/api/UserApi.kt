/*
 * Retrofit calls on the current user's account, covering the profile, settings, phone number,
 * avatar upload, call logs, invite info and QR code. Reading and updating settings both return
 * UserSettings, so a caller can replace its copy with the server's result after a change. Every
 * call is a suspend function that returns the parsed response body.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.AvatarResponse
import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.data.model.InviteInfo
import com.dorlatra.app.data.model.UpdatePhoneRequest
import com.dorlatra.app.data.model.UpdatePhoneResponse
import com.dorlatra.app.data.model.UpdateProfileRequest
import com.dorlatra.app.data.model.UpdateSettingsBody
import com.dorlatra.app.data.model.User
import com.dorlatra.app.data.model.UserSettings
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface UserApi {

    @GET("api/users/me")
    suspend fun me(): User

    @GET("api/users/me/call-logs")
    suspend fun callLogs(@Query("limit") limit: Int): List<CallLog>

    @GET("api/users/me/qrcode")
    @Streaming
    suspend fun qrcode(): ResponseBody

    @GET("api/users/me/invite")
    suspend fun myInvite(): InviteInfo

    @GET("api/users/me/settings")
    suspend fun settings(): UserSettings

    @PUT("api/users/me/settings")
    suspend fun updateSettings(@Body body: UpdateSettingsBody): UserSettings

    /**
     * Unlike most paths here, the profile update sits under api/users rather than api/users/me.
     */
    @PUT("api/users/profile")
    suspend fun updateProfile(@Body body: UpdateProfileRequest): User

    @PUT("api/users/me/phone")
    suspend fun updatePhone(@Body body: UpdatePhoneRequest): UpdatePhoneResponse

    @Multipart
    @POST("api/users/avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): AvatarResponse
}
