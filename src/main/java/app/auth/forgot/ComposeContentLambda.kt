/*
 * Packs a stored item, selection flag, click action and change mask into a (Composer, Int)
 * function that re-runs one of five composables, picked by variant. The secondary constructor
 * stores a String handler in item and fixes variant at 4, so the else branch can cast it back.
 * Each variant casts item to the type its composable takes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.forgot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chat.ui.redPacketCard
import app.contacts.ui.SearchUserRow
import app.feature.group.CandidateRow
import app.wallet.ui.InputDialog
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.RedPacketContent
import com.dorlatra.app.data.model.SearchUser

// Recomposition callback shared by several composables; variant picks the one to re-run.
class ComposeContentLambda(
    private val item: Any?,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * Variant 4 maps to the else branch, which casts item back to (String) -> Unit.
     */
    constructor(selected: Boolean, onValueChange: (String) -> Unit, onClick: () -> Unit, changed: Int) :
        this(onValueChange, selected, onClick, changed, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument passed in is ignored; only the saved mask, with bit 1 set,
        // reaches the called composable.
        val flags = updateChangedFlags(this.changed or 1)
        // An item of the wrong type for its variant throws at the cast, and any variant outside
        // 0–3 goes to InputDialog.
        when (variant) {
            0 -> MessageSelectAction(item as String, selected, onClick, composer, flags)
            1 -> redPacketCard(item as RedPacketContent, selected, onClick, composer, flags)
            2 -> SearchUserRow(item as SearchUser, selected, onClick, composer, flags)
            3 -> CandidateRow(item as Contact, selected, onClick, composer, flags)
            else -> InputDialog(selected, item as (String) -> Unit, onClick, composer, flags)
        }
    }
}
