package app.chat.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import app.chat.ui.MessageBubbleParts
import com.dorlatra.app.data.model.TransferContent

/** Recomposes a text bubble (variant 0) or a transfer card (any other variant) with its previous arguments. */
class ComposableTextOrTransferLambda(val changed: Int, val flag: Boolean,
    val variant: Int, val value: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (this.variant) {
            // The cast must match the variant: a String for 0 and a TransferContent for any other
            // value, or a ClassCastException is thrown.
            0 -> MessageBubbleParts.TextBubble((this.value as String), this.flag, composer, updateChangedFlags(this.changed or 1))
            else -> MessageBubbleParts.TransferCard((this.value as TransferContent), this.flag, composer, updateChangedFlags(this.changed or 1))
        }
    }
}
