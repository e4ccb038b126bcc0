/*
 * Click action that writes its member into the shared MutableState when invoked.
 */
package app.feature.group

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.GroupMember

internal class SetMemberStateAction(
    val member: GroupMember,
    val state: MutableState<GroupMember?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = member
    }
}
