/*
 * Shows an outlined, full-width text field bound to a shared MutableState. Each edit is written
 * back into the state, and reading its value during composition makes the field recompose when the
 * state changes elsewhere.
 */
package app.feature.group

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class EditDialogTextField(
    val text: MutableState<String>,
    val singleLine: Boolean,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // singleLine also sets minLines: 1 when true, otherwise 3, so multi-line mode starts three
        // lines tall.
        val content: @Composable () -> Unit = {
            val value = text.value
            val lines = if (singleLine) 1 else 3
            val modifier = Modifier.fillMaxWidth()
            OutlinedTextField(
                value = value,
                onValueChange = { text.value = it },
                modifier = modifier,
                singleLine = singleLine,
                minLines = lines,
            )
        }
        // A composable lambda compiles to a function of the composer and its change flags.
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
