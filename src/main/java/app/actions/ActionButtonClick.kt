package app.actions

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel

/**
 * The click of a button or menu item of several screens; [kind] picks the action, the three values carry what
 * it needs. 7: a message menu's quick reaction (the menu closes, then the emoji goes to the callback); 8: "复制" puts the
 * message's text on the clipboard; 9: the conversation list's "+" menu opens the file helper (closes the menu, then opens the chat by
 * its id); 10: the delete dialog's confirm deletes the conversation and closes the dialog.
 */
class ActionButtonClick(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each branch casts first, second and third to what its kind expects, so a caller passing the
     * wrong types gets a ClassCastException when the button is clicked, not when this object is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // An unknown kind throws IllegalStateException from error() on the click, so every kind a
        // caller builds must have a branch here.
        when (kind) {
            // The menu closes before the emoji callback runs, so the callback already sees the
            // menu shut.
            7 -> {
                (third as MutableState<Boolean>).value = false
                (first as (String) -> Unit)(second as String)
            }
            8 -> {
                (first as androidx.compose.ui.platform.ClipboardManager).setText(androidx.compose.ui.text.AnnotatedString((second as com.dorlatra.app.data.model.Message).content))
                (third as MutableState<Boolean>).value = false
            }
            9 -> {
                (second as MutableState<Boolean>).value = false
                (first as ConversationListViewModel).openFileHelper(third as (String) -> Unit)
            }
            // The delete runs first, so if it throws, the dialog state is never cleared and the
            // dialog stays open.
            10 -> {
                (first as ConversationListViewModel).deleteConversation(second as Conversation)
                (third as MutableState<Any?>).value = null
            }
            // the favourites' delete dialog's confirm: deletes the collection, the dialog closes
            12 -> {
                (first as com.dorlatra.app.feature.favorites.FavoritesViewModel).delete(second as com.dorlatra.app.data.model.Collection)
                (third as MutableState<Boolean>).value = false
            }
            // the labels' new-label dialog's confirm: creates the label by the typed name, the dialog closes
            14 -> {
                (first as com.dorlatra.app.feature.labels.FriendLabelsViewModel).create((second as MutableState<String>).value.trim())
                (third as MutableState<Boolean>).value = false
            }
            // the devices' take-offline dialog's confirm: the dialog closes, the device is taken offline
            17 -> {
                (third as MutableState<Any?>).value = null
                (first as com.dorlatra.app.feature.sessions.SessionsViewModel).delete(second as com.dorlatra.app.data.model.DeviceSession)
            }
            else -> error("ActionButtonClick kind $kind")
        }
    }
}
