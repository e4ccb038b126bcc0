package app.auth.forgot

import app.chat.ui.ChatTab
import com.dorlatra.app.data.model.MentionItem
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import android.net.Uri
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.BlockedViewModel
import com.dorlatra.app.feature.moments.MomentComposeViewModel

/**
 * The click of a list row or tab of several screens; [kind] picks the action on [target] and [item].
 * 1: a call-history row opens the chat with that call's peer;
 * 11: a conversation-files tab shows that tab; 14: a mention opens its chat (conversation id, message id);
 * 16: a blocked user's row unblocks that user; 25: a picked image's ✕ in the moment compose grid removes it;
 * 18: a favourites type chip shows that type (the server's type, "" for all).
 */
class ClickAction(
    private val kind: Int,
    private val target: Any?,
    private val item: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (target as CallHistoryViewModel).openChat(item as CallLog)
            11 -> (target as ConversationFilesViewModel).selectTab(item as ChatTab)
            14 -> (item as MentionItem).let { (target as (String, String) -> Unit)(it.conversation_id, it.message_id) }
            16 -> (target as BlockedViewModel).unblock(item as Contact)
            25 -> (target as MomentComposeViewModel).removeImage(item as Uri)
            18 -> (target as com.dorlatra.app.feature.favorites.FavoritesViewModel).setType(item as String)
            // 27: a friend of the moment compose screen's picker is chosen or unchosen.
            27 -> (target as MomentComposeViewModel).toggleVisibleTo((item as Contact).id)
            else -> error("ClickAction kind $kind")
        }
    }
}
