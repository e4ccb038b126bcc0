/*
 * Forwards group management calls to the group API and hands out socket flows that report group
 * changes. Each method makes one request, and its exceptions reach the caller. rename is
 * updateInfo with only the name set, and setAvatar returns only the avatar value from the
 * response.
 */
package data.repository

import com.dorlatra.app.data.api.GroupApi
import app.events.SignalingClient
import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.RoleBody
import com.dorlatra.app.data.model.UpdateGroupBody
import com.dorlatra.app.data.model.UserIdBody
import okhttp3.MultipartBody

/**
 * socketManager is a plain constructor parameter, not a property, so it is read only while the
 * flow properties are initialised.
 */
class GroupRepository(
    val api: GroupApi,
    socketManager: SignalingClient
) {
    val avatarUploadState = socketManager.draftEvents
    val avatarChangeState = socketManager.inboxEvents

    /** Ids of groups whose info changed (members, roles, name ...): reload them. */
    val refreshEvents = socketManager.conversationUpdated

    /** Ids of conversations gone for me (dissolved, kicked, left). */
    val updateEvents = socketManager.conversationRemoved

    suspend fun setAvatar(groupId: String, part: MultipartBody.Part): String {
        return api.setAvatar(groupId, part).avatar
    }

    suspend fun info(conversationId: String): GroupInfo = api.info(conversationId)

    suspend fun rename(conversationId: String, name: String) = api.update(conversationId, UpdateGroupBody(name = name))

    suspend fun updateInfo(conversationId: String, body: UpdateGroupBody) = api.update(conversationId, body)

    suspend fun setRole(conversationId: String, memberId: String, role: String) = api.setRole(conversationId, memberId, RoleBody(role))

    suspend fun transferOwner(conversationId: String, memberId: String) = api.transfer(conversationId, UserIdBody(memberId))
}
