/*
 * Retrofit calls that list stickers, upload a sticker image as a multipart part, collect a sticker
 * and send one; sending returns the resulting chat Message.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.Sticker
import com.dorlatra.app.data.model.StickerCollectBody
import com.dorlatra.app.data.model.StickerSendBody
import com.dorlatra.app.data.model.StickerUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StickerApi {

    @GET("api/stickers")
    suspend fun list(): List<Sticker>

    @Multipart
    @POST("api/stickers/upload")
    suspend fun upload(@Part image: MultipartBody.Part): StickerUploadResponse

    @POST("api/stickers/collect")
    suspend fun collect(@Body body: StickerCollectBody)

    @POST("api/stickers/send")
    suspend fun send(@Body body: StickerSendBody): Message
}
