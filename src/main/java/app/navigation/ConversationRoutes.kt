package app.navigation

import android.net.Uri

/** The chat route with its arguments, as the main graph registers it (`chat/{conversationId}?title=…&type=…&peerUserId=…`). */
object ConversationRoutes {
    /**
     * Only the title is encoded. The id, type and peerUserId go in as they are, so they must hold
     * no '/', '?', '&' or '#'.
     */
    fun build(conversationId: String, title: String, type: String, peerUserId: String): String =
        "chat/$conversationId?title=${Uri.encode(title)}&type=$type&peerUserId=$peerUserId"
}
