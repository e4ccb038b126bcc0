package app.chat.ui

import com.dorlatra.app.feature.contacts.AddFriendViewModel

/**
 * Completion handlers sharing one class; [kind] picks which. Kind 4: once the scanned user's sheet has hidden
 * (ActionHandler 3), send the friend request to that user. The other kinds are other parts' (UiCallback holds
 * the same kind 4).
 */
class ResultCallback(private val kind: Int, private val target: Any?, private val argument: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            4 -> (target as AddFriendViewModel).sendRequestFromScanned(argument as String)
            else -> throw IllegalStateException("ResultCallback kind $kind")
        }
    }
}
