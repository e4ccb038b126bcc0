/*
 * Draws one add-friend button, picked by the integer variant: a primary-colored confirm button or
 * an outlined dismiss button, with clicks routed through ViewModelCallback action ids.
 */
package app.contacts.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import app.ui.theme.AppColors

class AddFriendButtons(
    private val viewModel: AddFriendViewModel,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() =
        when (variant) {
            // Only 0 picks confirm; every other variant, negatives included, gets the dismiss
            // button.
            0 -> {
                Button(
                    onClick = ViewModelCallback(viewModel, 1),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                    content = AddFriendComposables.confirmButtonContent,
                )
            }
            else -> {
                // Action 2 calls dismissSendRequest, the same call that action 0 makes.
                OutlinedButton(
                    onClick = ViewModelCallback(viewModel, 2),
                    content = AddFriendComposables.dismissButtonContent,
                )
            }
        }
}
