/*
 * Maps an integer action id to one view-model call, so click handlers can be plain Function0
 * objects; ids 0 to 3 cast the model to AddFriendViewModel and any other id to
 * CreateGroupViewModel, so the model must be of the type the id expects.
 */
package app.contacts.ui

import androidx.lifecycle.ViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel

/** Runs one action of [model], selected by [actionId]. */
class ViewModelCallback(
    private val model: ViewModel,
    private val actionId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit =
        when (actionId) {
            0 -> (model as AddFriendViewModel).dismissSendRequest()
            1 -> (model as AddFriendViewModel).confirmSendRequest()
            2 -> (model as AddFriendViewModel).dismissSendRequest()
            3 -> (model as AddFriendViewModel).search()
            else -> (model as CreateGroupViewModel).create()
        }
}
