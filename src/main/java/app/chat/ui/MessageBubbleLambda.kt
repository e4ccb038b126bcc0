/*
 * Stores every argument of one MessageBubble call so that Compose can re-run that call when the
 * bubble's scope is invalidated. invoke forwards all of the stored arguments unchanged and in
 * declaration order, together with the composer it receives and the stored change and default
 * masks. Only the stored values are used.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.RedPacketContent
import com.dorlatra.app.data.model.TransferContent

/** Recomposes the message bubble with the arguments of its previous composition. */
class MessageBubbleLambda(
    val message: Message,
    val firstFlag: Boolean, val text: String, val secondFlag: Boolean,
    val thirdFlag: Boolean, val firstMessageCallback: (Message) -> Unit,
    val firstAction: () -> Unit, val secondAction: () -> Unit,
    val thirdAction: () -> Unit, val fourthAction: () -> Unit,
    val secondMessageCallback: (Message) -> Unit, val fifthAction: () -> Unit,
    val sixthAction: () -> Unit, val seventhAction: () -> Unit,
    val redPacket: RedPacketContent, val eighthAction: () -> Unit,
    val transfer: TransferContent?, val fourthFlag: Boolean,
    val fifthFlag: Boolean, val ninthAction: () -> Unit,
    val sixthFlag: Boolean, val tenthAction: () -> Unit,
    val eleventhAction: () -> Unit, val twelfthAction: () -> Unit,
    val thirteenthAction: () -> Unit, val fourteenthAction: () -> Unit,
    val fifteenthAction: () -> Unit,
    val seventhFlag: Boolean, val textCallback: (String?) -> Unit,
    val sixteenthAction: () -> Unit, val seventeenthAction: () -> Unit,
    val eighthFlag: Boolean, val eighteenthAction: () -> Unit,
    val ninthFlag: Boolean, val nineteenthAction: () -> Unit,
    val changed: Int, val changed1: Int, val changed2: Int,
    val changed3: Int, val default: Int, val default1: Int) : (Composer, Int) -> Unit {
    /**
     * Called with the composer of the recomposition; the incoming flags argument is not read.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The change state is spread over four Ints and the defaults over two, matching
        // MessageBubble's trailing parameters. Only the first change mask gets the low bit set.
        // Each change mask goes through updateChangedFlags, while the two default masks are passed
        // exactly as stored.
        MessageBubbleKt.MessageBubble(this.message, this.firstFlag, this.text, this.secondFlag, this.thirdFlag, this.firstMessageCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.secondMessageCallback, this.fifthAction, this.sixthAction, this.seventhAction, this.redPacket, this.eighthAction, this.transfer, this.fourthFlag, this.fifthFlag, this.ninthAction, this.sixthFlag, this.tenthAction, this.eleventhAction, this.twelfthAction, this.thirteenthAction, this.fourteenthAction, this.fifteenthAction, this.seventhFlag, this.textCallback, this.sixteenthAction, this.seventeenthAction, this.eighthFlag, this.eighteenthAction, this.ninthFlag, this.nineteenthAction, composer, updateChangedFlags(this.changed or 1), updateChangedFlags(this.changed1), updateChangedFlags(this.changed2), updateChangedFlags(this.changed3), this.default, this.default1)
    }
}
