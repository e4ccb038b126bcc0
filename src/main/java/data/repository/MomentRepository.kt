package data.repository

import com.dorlatra.app.data.api.MomentApi
import app.events.SignalingClient
import okhttp3.MultipartBody

class MomentRepository(
    private val momentApi: MomentApi,
    socketManager: SignalingClient
) {
    val unreadCountState = socketManager.unreadCountState

    suspend fun fetchUnreadCount(): Int {
        return momentApi.notifUnreadCount().count
    }

    suspend fun uploadImages(images: List<MultipartBody.Part>): List<String> {
        return momentApi.uploadImages(images).urls
    }
}
