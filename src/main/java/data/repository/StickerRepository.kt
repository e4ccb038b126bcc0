package data.repository

import com.dorlatra.app.data.api.StickerApi
import okhttp3.MultipartBody

class StickerRepository(val api: StickerApi) {
    /** StickerUploader's name for the sticker upload. */
    suspend fun upload(image: MultipartBody.Part) = api.upload(image)
}
