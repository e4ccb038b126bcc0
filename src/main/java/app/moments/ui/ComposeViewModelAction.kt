/*
 * Runs a MomentComposeViewModel action chosen by kind: 0 publishes, 1 opens the friend picker, and
 * 2 or any other value dismisses it.
 */
package app.moments.ui

import com.dorlatra.app.feature.moments.MomentComposeViewModel

internal class ComposeViewModelAction(
    val receiver: MomentComposeViewModel,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> receiver.publish()
            1 -> receiver.openFriendPicker()
            2 -> receiver.dismissFriendPicker()
            else -> receiver.dismissFriendPicker()
        }
    }
}
