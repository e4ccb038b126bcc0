/*
 * Single-line, full-width text field bound to a caller-owned MutableState, so each edit writes
 * straight back to the caller's state.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun RemarkFieldContent(text: MutableState<String>) {
    OutlinedTextField(
        value = text.value,
        onValueChange = remember { { value: String -> text.value = value } },
        modifier = Modifier.fillMaxWidth(),
        placeholder = ContactsComposables.remarkPlaceholder,
        singleLine = true
    )
}
