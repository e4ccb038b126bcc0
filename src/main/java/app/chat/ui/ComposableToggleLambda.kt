/*
 * Replays the message tick icon when Compose restarts its scope, passing the stored flag and
 * change mask back to msgTickIcon.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import app.chat.ui.MessageBubbleParts

/** Recomposes the message tick icon with its previous arguments. */
class ComposableToggleLambda(val flag: Boolean, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The low bit is set before the mask is updated, as in the other restart lambdas here.
        val updatedFlags = updateChangedFlags(this.changed or 1)
        MessageBubbleParts.msgTickIcon(this.flag, composer, updatedFlags)
    }
}
