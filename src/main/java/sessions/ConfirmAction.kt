package sessions

import androidx.compose.runtime.MutableState
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.feature.settings.SettingsHomeViewModel

/**
 * A confirm dialog's button (chat ScreenLambda 4 and 5): runs the confirmed job and closes the dialog.
 * 1: log out the other devices; 2: clear the cache.
 */
class ConfirmAction(private val kind: Int, private val viewModel: Any, private val dialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (viewModel as SessionsViewModel).kickOthers()
            2 -> (viewModel as SettingsHomeViewModel).clearCache()
            else -> throw IllegalStateException("ConfirmAction kind $kind")
        }
        dialog.value = false
    }
}
