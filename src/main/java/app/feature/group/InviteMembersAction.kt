package app.feature.group

import com.dorlatra.app.feature.group.InviteMembersViewModel
import kotlin.jvm.functions.Function0

class InviteMembersAction(
    private val viewModel: InviteMembersViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.invite()
    }
}
