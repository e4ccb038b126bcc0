/*
 * Shows the confirmation text for a contact: variant 0 warns that blocking stops their messages,
 * and any other variant asks to confirm deleting the friend along with the chat history.
 */
package app.contacts.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dorlatra.app.data.model.Contact

@Composable
private fun BlockConfirmText(contact: Contact, variant: Int) {
    when (variant) {
        0 -> Text(
            text = "加入黑名单后，将不再收到「${contact.displayName}」的消息。"
        )
        else -> Text(
            text = "确认删除好友「${contact.displayName}」？将同时删除聊天记录。"
        )
    }
}
