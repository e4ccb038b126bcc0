/*
 * Accepts or rejects a single friend request. Variant 0 calls handle with true. Any other variant,
 * for example 1 or 5, calls handle with false. The outer and inner branches yield the same
 * mapping.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel

/** Same as [IntCounterToggle] but calls handle(request, true/false). */
class FriendRequestActionHandler(private val viewModel: FriendRequestsViewModel, private val request: FriendRequest, private val variant: Int) : Function0<Unit> {
    override fun invoke(): Unit = when (variant) {
        0 -> when (variant) {
            0 -> viewModel.handle(request, true)
            else -> viewModel.handle(request, false)
        }
        else -> when (variant) {
            0 -> viewModel.handle(request, true)
            else -> viewModel.handle(request, false)
        }
    }
}
