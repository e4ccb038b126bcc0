package data.repository

import com.dorlatra.app.data.api.GroupApi
import app.events.SignalingClient
import okhttp3.MultipartBody

class GroupRepository(
    private val groupApi: GroupApi,
    socketManager: SignalingClient
) {
    val avatarUploadState = socketManager.draftEvents
    val avatarChangeState = socketManager.inboxEvents

    suspend fun setAvatar(groupId: String, part: MultipartBody.Part): String {
        return groupApi.setAvatar(groupId, part).avatar
    }
}
