/*
 * Adapts a one-argument callback to GroupInfoViewModel. Depending on kind, it either flips one
 * manage flag or passes a picked image Uri to setAvatar.
 */
package app.feature.group

import android.net.Uri
import com.dorlatra.app.feature.group.GroupInfoViewModel

// Kinds 0..2 toggle a group manage flag; any other kind receives a picked avatar Uri.
internal class ManageToggleCallback(
    private val viewModel: GroupInfoViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    fun invoke(enabled: Boolean) {
        when (kind) {
            0 -> viewModel.setManage(muteAll = enabled)
            1 -> viewModel.setManage(noPrivateChat = enabled)
            else -> viewModel.setManage(noAddFriend = enabled)
        }
    }

    /**
     * For kinds 0 to 2 the argument is cast to Boolean. For other kinds a null Uri is ignored.
     */
    override fun invoke(p1: Any?) {
        if (kind != 0 && kind != 1 && kind != 2) {
            (p1 as Uri?)?.let { viewModel.setAvatar(it) }
            return
        }
        invoke(p1 as Boolean)
    }
}
