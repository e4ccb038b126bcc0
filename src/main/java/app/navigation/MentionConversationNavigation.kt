/*
 * Opens the conversation an @-mention points to: it finds that conversation in the conversation
 * list's state and passes it to ConversationClickNavigation, which does the navigation.
 */
package app.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel

/** @我：打开消息所在的会话（名称与类型取自会话列表） */
internal class MentionConversationNavigation(
    private val navController: NavHostController
) : Function2<String, String, Unit> {
    override fun invoke(
        convId: String,
        messageId: String
    ) {
        // The ViewModel comes from the "conversations" back-stack entry, so this is the list's own
        // instance. getBackStackEntry throws if that route is not on the back stack.
        val list = ViewModelProvider(navController.getBackStackEntry("conversations"))[ConversationListViewModel::class.java]
        // When the id is not in the list, a Conversation built from the id alone is opened, so its
        // other fields keep Conversation's defaults.
        ConversationClickNavigation(navController)(list.uiState.value.conversations.firstOrNull { it.id == convId } ?: Conversation(id = convId))
    }
}
