/*
 * Builds the body of a text button that confirms a phone change. It reads the phone and code
 * states only at click time. It is disabled unless enabled and not loading, and
 * ConfirmButtonContent supplies its label.
 */
package app.profile.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The two string states are shared with the caller, so edits made elsewhere show up in the values
 * sent.
 */
internal fun ChangePhoneButton(
    onConfirm: (String, String) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    phoneState: MutableState<String>,
    codeState: MutableState<String>,
): @Composable () -> Unit = {
    // Keyed on the callback only; the states are read when clicked
    val handleClick = remember(onConfirm) {
        { onConfirm(phoneState.value, codeState.value) }
    }
    TextButton(
        onClick = handleClick,
        enabled = enabled && !loading,
        content = ConfirmButtonContent(loading),
    )
}
