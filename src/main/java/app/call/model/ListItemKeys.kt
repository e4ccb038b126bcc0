package app.call.model

import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.data.model.Message

/** The call history list's item keys (LazyListContent): a call by its id; one content type for every row. */
object ListItemKeys {
    /**
     * Call ids must be unique within the list, since LazyColumn rejects a key that is used twice.
     */
    val callLogKey: (Any) -> Any = { (it as CallLog).id }
    val callLogContentType: (Any) -> Any = { "callLog" }

    /** The chat's message list (ChatListContentBuilder): a message by its id, its type the content type. */
    val messageKey: (Any) -> Any = { (it as Message).id }
    /**
     * Rows with the same message type share a content type, so their compositions are reused only
     * among each other.
     */
    val messageContentType: (Any) -> Any = { (it as Message).type }
}
