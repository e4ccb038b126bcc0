package app.call.model

import com.dorlatra.app.data.model.CallLog

/** The call history list's item keys (LazyListContent): a call by its id; one content type for every row. */
object ChatDefaults {
    val callLogKey: (Any) -> Any = { (it as CallLog).id }
    val callLogContentType: (Any) -> Any = { "callLog" }

    /** The chat's message list (ChatListContentBuilder): a message by its id, its type the content type. */
    val messageKey: (Any) -> Any = { (it as com.dorlatra.app.data.model.Message).id }
    val messageContentType: (Any) -> Any = { (it as com.dorlatra.app.data.model.Message).type }
}
