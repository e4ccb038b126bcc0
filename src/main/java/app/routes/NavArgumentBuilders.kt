package app.routes

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** The main graph's route arguments (UiCallback's registerMainRoutes): all strings, the chat's optional ones with defaults. */
object NavArgumentBuilders {
    private fun string(default: String? = null): NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        if (default != null) defaultValue = default
    }

    val chatConversationId = string()
    val chatTitle = string("")
    val chatType = string("private")
    val chatPeerUserId = string("")
    val filesConversationId = string()
    val groupInfoConversationId = string()
    val groupQrConversationId = string()
    val inviteMembersConversationId = string()
}
