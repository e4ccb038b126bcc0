package app.common

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel

/** Opens one dialog and closes the panel it was picked from; [kind] 3: the chat's burn-timer dialog from its functions panel. */
class StateDialogAction(
    private val viewModel: ViewModel,
    private val dialog: MutableState<Boolean>,
    private val panel: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> { panel.value = false; dialog.value = true }
        }
    }
}
