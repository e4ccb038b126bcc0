/*
 * Draws the update dialog's action button, where one index picks both its click action and its
 * label. 0 means opening install settings, and any other value means downloading.
 */
package app.update.dialog

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import com.dorlatra.app.feature.update.UpdateViewModel

@Composable
internal fun UpdateDialogButton(viewModel: UpdateViewModel, actionIndex: Int) {
    Button(
        onClick = UpdateButtonAction(viewModel, actionIndex),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer),
        content = if (actionIndex == 0) ComposableSingletons.openSettingsButtonContent
            else ComposableSingletons.downloadButtonContent,
    )
}
