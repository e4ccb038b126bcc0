package app.chat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.runComposable
import app.moments.ui.MomentComposeUiState

/**
 * A label of several screens drawn from a state (one class for them all; composer, changed); [kind] picks whose. Only the moment
 * compose screen's is in the tree: 4: the friend picker's title. The others' kinds throw until their screens bring them.
 */
class ChatLabelComposable(private val state: State<*>, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) = runComposable(composer as Composer) {
        when (kind) {
            4 -> Text(if ((state.value as MomentComposeUiState).visibility == "include") "选择可见好友" else "选择不给谁看")
            else -> error("ChatLabelComposable kind $kind")
        }
    }
}
