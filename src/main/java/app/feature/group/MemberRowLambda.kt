/*
 * Fields are fixed at construction, so showing changed member data or flags takes a new instance.
 */
package app.feature.group

import androidx.compose.runtime.Composable
import com.dorlatra.app.data.model.GroupMember

/**
 * Composes [MemberRow] again with the arguments it was last called with.
 */
class MemberRowLambda(
    private val member: GroupMember,
    private val role: String,
    private val selected: Boolean,
    private val canManage: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onDelete: () -> Unit,
) {

    @Composable
    fun invoke() {
        // Arguments go positionally in field order, so reordering the constructor changes what
        // MemberRow receives.
        MemberRow(member, role, selected, canManage, loading, onClick, onLongClick, onDelete)
    }
}
