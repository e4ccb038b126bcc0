/*
 * Navigates to a conversation's file list by putting its id into the route path
 * "conversationFiles/{id}".
 */
package app.navigation

import androidx.navigation.NavHostController

/** 会话文件页面：文件列表 */
internal class ConversationFilesNavigation(
    private val navController: NavHostController
) : Function1<String, Unit> {
    override fun invoke(
        convId: String
    ) {
        navController.navigate("conversationFiles/$convId")
    }
}
