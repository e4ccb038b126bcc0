package app.navigation

import com.dorlatra.app.data.model.Features
import com.dorlatra.app.navigation.AppViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app-level counterpart of the chat's app.chat.ui.ChatEventCollector, with the AppViewModel, as ChatCollector and
 * CollectChatEvents/Notices/Updates name it; [kind] is the flow's: 0 `events` (a conversation removed), 1 `updates`
 * (the server's feature switches), 2 `notices` (a message recalled), 3 `messages` (a new message).
 * Only kind 1 changes the app's state, as AppViewModel's own collection of `updates` does; the others have nothing to
 * change at the app level: the open chat, the conversation list and the message alert (VxinApp's SettingsSyncObserver)
 * take them. So the app does not run these collectors beside what already runs.
 */
class ChatEventCollector(val viewModel: AppViewModel, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 1) viewModel._features.value = value as Features
    }
}

/** ChatCollector's name for it (kind 3: the new messages). */
typealias ChatEventHandler = ChatEventCollector
