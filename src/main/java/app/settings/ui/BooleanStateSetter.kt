/*
 * Stores a boolean into the shared state when invoked: kinds 0, 1, 3 and 4 store false, and kind 2
 * and all other kinds store true.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState

import app.wallet.ui.DateFormats

class BooleanStateSetter(val flagState: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> this.flagState.value = false
            1 -> this.flagState.value = false
            2 -> this.flagState.value = true
            3 -> this.flagState.value = false
            4 -> {
                // Touches the shared date format before updating the flag
                DateFormats.dateFormat
                this.flagState.value = false
            }
            else -> {
                // Kinds outside 0 to 4, negatives included, also read the date format before
                // storing true.
                DateFormats.dateFormat
                this.flagState.value = true
            }
        }
    }
}
