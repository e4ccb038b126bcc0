package app.profile.ui

import com.dorlatra.app.data.model.InviteInfo
import com.dorlatra.app.data.model.User

/** The "me" tab and profile editing: the user, what is under way, the last message, my invite code. */
data class ProfileUiState(
    val user: User? = null,
    val saving: Boolean = false,
    val uploadingAvatar: Boolean = false,
    val changingPhone: Boolean = false,
    val message: String? = null,
    val invite: InviteInfo? = null
)
