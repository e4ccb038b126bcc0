/*
 * Routes a text-field edit to a single view model callback chosen by a fixed variant number, so
 * one class serves several input fields.
 */
package app.contacts.ui

import androidx.lifecycle.ViewModel

import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel

/**
 * Forwards text changes. variant 0 → AddFriendViewModel.onRequestMessageChange,
 * variant 1 → AddFriendViewModel.onQueryChange, else → CreateGroupViewModel.onNameChange.
 */
class InputChangeHandler(private val viewModel: ViewModel, private val variant: Int) : Function1<String, Unit> {
    /**
     * Each `as` cast throws ClassCastException if viewModel is not the type the variant expects,
     * for example a CreateGroupViewModel passed with variant 0.
     */
    override fun invoke(value: String) = when (variant) {
        0 -> (viewModel as AddFriendViewModel).onRequestMessageChange(value)
        1 -> (viewModel as AddFriendViewModel).onQueryChange(value)
        else -> (viewModel as CreateGroupViewModel).onNameChange(value)
    }
}
