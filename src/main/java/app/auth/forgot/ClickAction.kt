package app.auth.forgot

import app.chat.ui.ChatTab
import com.dorlatra.app.data.model.MentionItem
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.moments.MomentComposeViewModel

/**
 * The click of a list row or tab of several screens; [kind] picks the action on [target] and [item].
 * 1: a call-history row opens the chat with that call's peer;
 * 11: a conversation-files tab shows that tab; 14: a mention opens its chat (conversation id, message id).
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
            // 27: a friend of the moment compose screen's picker is chosen or unchosen.
            27 -> (target as MomentComposeViewModel).toggleVisibleTo((item as Contact).id)
            else -> error("ClickAction kind $kind")
        }
    }
}
