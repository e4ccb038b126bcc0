/*
 * Holds the dialog's arguments and draws EditTextDialog with them when invoked, passing the stored
 * changed flags with the lowest bit set.
 */
package app.profile.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags

class EditTextDialogContent(
    val title: String,
    val text: String,
    val isSaving: Boolean,
    val onConfirm: (String) -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        EditTextDialog(title, text, isSaving, onConfirm, onDismiss, composer, updateChangedFlags(this.changed or 1))
    }
}
