package app.feature.group

import com.dorlatra.app.data.model.GroupInfo

data class GroupInfoUiState(
    val loading: Boolean = true,
    val info: GroupInfo? = null,
    val error: String? = null,
    /** The group is gone for me (dissolved, or I was removed). */
    val conversationUpdated: Boolean = false,
    /** I left or dissolved the group. */
    val left: Boolean = false,
    val renaming: Boolean = false,
    val saving: Boolean = false,
    val uploadingAvatar: Boolean = false,
    val updating: Boolean = false,
)
