/*
 * Holds the arguments of one AccountSwitchSheet call and replays them when invoked with a
 * Composer, acting as a function object of type (Composer, Int) -> Unit.
 */
package app.profile.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.User

// Restarts the account sheet with the arguments it was first composed with
internal class ProfileContentLambda(
    private val entries: List<User>,
    private val selected: String,
    private val onSelect: (User) -> Unit,
    private val onPhoneChange: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored. Instead, the stored changed flags are ORed with 0x0001
     * and passed through updateChangedFlags before the call.
     */
    override operator fun invoke(composer: Composer, force: Int) {
        AccountSwitchSheet(
            entries,
            selected,
            onSelect,
            onPhoneChange,
            onSubmit,
            onDismiss,
            composer,
            updateChangedFlags(changed or 0x0001),
        )
    }
}
