/*
 * Shows a full-width, single-line outlined text field bound to a mutable text state, disabled when
 * read-only. Each edit goes through a change handler that writes the new text into the state, and
 * the field shows that state as its value, so typed text appears only after the write.
 */
package app.profile.ui

import app.compose.runComposable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class EditableTextField(
    val textState: MutableState<String>,
    val isReadOnly: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        if ((changed and 0xB).xor(2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1666200838, changed, -1, "com.dorlatra.app.feature.profile.EditTextDialog.<anonymous> (ProfileEditScreen.kt:247)")
            }
            // The change handler is created once and remembered; it writes each edit back into the text state
            composer.startReplaceableGroup(222369284)
            // On the first run the slot holds Composer.Empty, so a new handler is made and stored;
            // later runs cast and reuse the stored handler instead of making a new one.
            val remembered = composer.rememberedValue()
            @Suppress("UNCHECKED_CAST")
            val onValueChange = if (remembered === Composer.Empty) {
                val callback: (String) -> Unit = { newText -> textState.value = newText }
                composer.updateRememberedValue(callback)
                callback
            } else {
                remembered as (String) -> Unit
            }
            composer.endReplaceableGroup()
            OutlinedTextField(
                value = textState.value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isReadOnly,
                singleLine = true
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
