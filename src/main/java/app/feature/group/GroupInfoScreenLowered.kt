package app.feature.group

import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.data.model.GroupMember

/** The lowered names of the group info screen's pieces (the facade GroupInfoScreenKt), over the plain ones. */
object GroupInfoScreenKt {
    /** The group member row (LazyItemRenderer kind 1): [MemberRow], its mute toggle being the admin toggle. */
    @JvmStatic
    fun GroupMemberItem(
        member: GroupMember, avatarUrl: String?, canToggleMute: Boolean, canRemove: Boolean, canTransfer: Boolean,
        onRemove: () -> Unit, onToggleMute: () -> Unit, onTransfer: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) { MemberRow(member, avatarUrl, canRemove, canToggleMute, canTransfer, onToggleMute, onTransfer, onRemove) }
}
