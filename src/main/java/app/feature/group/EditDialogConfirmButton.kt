/*
 * Draws the confirm button of an edit dialog. Its click handler is remembered per onConfirm, and
 * its enabled state comes from the saving flag, the allowBlank switch and the current text.
 */
package app.feature.group

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.contacts.ui.StateCallbackLambda
import app.util.StringUtils
import kotlin.jvm.functions.Function2

class EditDialogConfirmButton(
    val onConfirm: (String) -> Unit,
    val saving: Boolean,
    val allowBlank: Boolean,
    val text: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Because && binds tighter than ||, the button is disabled while saving, or when blank
        // text is not allowed and StringUtils.isBlank reports the text. For example, saving false
        // and allowBlank true leave it enabled whatever the text holds.
        val content: @Composable () -> Unit = {
            val onClick = remember(onConfirm) { StateCallbackLambda(onConfirm, text, 1) }
            val confirmable = !(saving || !allowBlank && StringUtils.isBlank(text.value))
            TextButton(
                onClick = onClick,
                enabled = confirmable,
                content = GroupInfoLabels.editConfirm,
            )
        }
        // A composable lambda compiles to a function of the composer and its change flags.
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
