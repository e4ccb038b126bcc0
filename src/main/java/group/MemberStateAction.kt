package group

import androidx.compose.runtime.MutableState
import app.feature.group.SetMemberStateAction
import com.dorlatra.app.data.model.GroupMember

/** The lowered group member row's name for [SetMemberStateAction]: puts [member] into [state] (the member to act on). */
class MemberStateAction(private val member: GroupMember, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = SetMemberStateAction(member, state as MutableState<GroupMember?>, kind)()
}
