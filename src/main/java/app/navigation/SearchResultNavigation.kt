/*
 * Opens the conversation behind a search result, passing its conversation_id, convName and
 * convType to ConversationRoutes.build.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.dorlatra.app.data.model.SearchResult

/** 搜索结果：打开对应会话 */
internal class SearchResultNavigation(
    private val navController: NavHostController
) : Function1<SearchResult, Unit> {
    override fun invoke(
        result: SearchResult
    ) {
        // A null otherUser gives an empty peer id, as in ConversationClickNavigation.
        navController.navigate(ConversationRoutes.build(result.conversation_id, result.convName, result.convType, result.otherUser?.id ?: ""))
    }
}
