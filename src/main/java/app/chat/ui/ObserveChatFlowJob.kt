/*
 * Applies live reaction events to the messages held in the view model's UI state. Each event from
 * the repository's reactions flow rewrites only the message with a matching id, adjusting one
 * emoji group.
 */
package app.chat.ui

import com.dorlatra.app.data.model.ReactionGroup
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ObserveChatFlowJob(
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect keeps this job suspended until the flow completes or the coroutine is cancelled.
        viewModel.chatRepository.reactions.collect { ev ->
            viewModel._uiState.update { s ->
                val list = s.messages.map { m ->
                    if (m.id != ev.message_id) return@map m
                    val cur = m.reactions ?: emptyList()
                    when (ev.type) {
                        "add" -> {
                            // Add: an existing group goes from count 2 to 3, and an unseen emoji
                            // is appended with count 1.
                            if (cur.any { it.emoji == ev.emoji }) m.copy(reactions = cur.map { if (it.emoji == ev.emoji) it.copy(count = it.count + 1) else it })
                            else m.copy(reactions = cur + ReactionGroup(ev.emoji, 1, emptyList(), emptyList()))
                        }
                        "remove" -> {
                            val newList = cur.mapNotNull { g ->
                                if (g.emoji != ev.emoji) return@mapNotNull g
                                // Remove: count 3 becomes 2, and count 1 becomes 0, so the group
                                // is dropped; null reactions end up as an empty list.
                                val nc = (g.count - 1).coerceAtLeast(0)
                                if (nc == 0) null else g.copy(count = nc)
                            }
                            m.copy(reactions = newList)
                        }
                        else -> m
                    }
                }
                s.copy(messages = list)
            }
        }
    }
}
