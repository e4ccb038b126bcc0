/*
 * Renders the confirm button of a contact dialog: variant 0 pairs the block action with the block
 * label, and any other variant pairs the delete action with the delete label. Both pass the same
 * view model, contact and dialog state.
 */
package app.contacts.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel

@Composable
private fun ContactsButtonContent(
    viewModel: ContactsViewModel,
    contact: Contact,
    state: MutableState<Boolean>,
    variant: Int
) {
    when (variant) {
        0 -> TextButton(
            onClick = ConfirmDialogAction(viewModel, contact, state, 0),
            content = ContactsLambdas.blockConfirmLabel
        )
        else -> TextButton(
            onClick = ConfirmDialogAction(viewModel, contact, state, 1),
            content = ContactsLambdas.deleteConfirmLabel
        )
    }
}
