/*
 * Group details from the server: members, a manage flag and integer admin flags.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupInfo(
    val id: String = "",
    val name: String = "",
    val announcement: String = "",
    val avatar: String = "",
    val members: List<GroupMember> = emptyList(),
    val canManage: Boolean = false,
    val isOwner: Boolean = false,
    val mute_all: Int = 0,
    val no_private_chat: Int = 0,
    val no_add_friend: Int = 0
) {
    /**
     * Finds my member entry by id; no match, or no nickname, gives an empty string.
     */
    fun myNickname(myId: String): String = members.firstOrNull { it.id == myId }?.groupNickname.orEmpty()
}
