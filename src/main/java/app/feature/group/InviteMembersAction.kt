/*
 * Wraps the view model's invite call as a no-argument function.
 */
package app.feature.group

import com.dorlatra.app.feature.group.InviteMembersViewModel

class InviteMembersAction(
    private val viewModel: InviteMembersViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.invite()
    }
}
