/*
 * Adapts a rename or phone-change dialog to composable content. Kind 0 calls RenameDialog with a
 * one-string confirm callback, and any other kind calls ChangePhoneDialog with a two-string
 * callback. Both share the current value, flag and dismiss handler.
 */
package app.feature.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import app.profile.ui.ChangePhoneDialog
import kotlin.jvm.functions.Function2

class DialogContentWrapper(
    val current: String,
    val flag: Boolean,
    val action: Function<*>,
    val onDismiss: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not used; the stored changedFlags, with its lowest bit set, go
     * through updateChangedFlags and are used instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> RenameDialog(current, flag, action as (String) -> Unit, onDismiss)
                else -> ChangePhoneDialog(current, flag, action as (String, String) -> Unit, onDismiss)
            }
        }
        // A composable lambda compiles to a function of the composer and its change flags.
        (content as Function2<Composer, Int, Unit>).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
