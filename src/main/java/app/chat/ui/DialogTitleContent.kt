/*
 * Renders an editable amount field, a note field and an optional error line, reading from and
 * writing to MutableState holders that the caller owns, so the caller sees every keystroke and can
 * set or clear the error from outside. Both fields are enabled or disabled together by isReadOnly.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles

class DialogTitleContent(
    val isReadOnly: Boolean,
    val amountState: MutableState<String>,
    val noteState: MutableState<String>,
    val errorState: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Each edit replaces amountState wholesale. KeyboardType.Number only selects the soft
            // keyboard layout, so non-numeric text can still arrive, for example by pasting, and
            // any parsing is left to whoever reads amountState.
            OutlinedTextField(
                value = this@DialogTitleContent.amountState.value,
                onValueChange = { amountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                enabled = (this@DialogTitleContent.isReadOnly.not()),
                label = {
                    Text(text = "金额")
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = this@DialogTitleContent.noteState.value,
                onValueChange = { noteState.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                enabled = (this@DialogTitleContent.isReadOnly.not()),
                label = {
                    Text(text = "备注")
                },
            )
            // Reading errorState here makes this block recompose whenever the caller sets or
            // clears the error. Null hides both the spacer and the text, while an empty string
            // still adds the 4.dp gap and an empty caption line.
            val errorMessage = this@DialogTitleContent.errorState.value
            if (errorMessage != null) {
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = errorMessage,
                    color = Color(4294594897L),
                    fontSize = TextStyles.caption,
                )
            }
        }
    }
}
