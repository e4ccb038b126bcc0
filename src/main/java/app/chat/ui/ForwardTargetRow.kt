package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ChatViewModel

/** ForwardTargetListContent's row of the forward picker: a conversation with its tick; a tap picks or drops it. */
internal class ChatListItemContent(
    private val list: List<Conversation>,
    private val selection: MutableState<*>,
    private val viewModel: ChatViewModel,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        runComposable(composer) { ForwardTargetRow(list[index], selection as MutableState<Set<String>>) }
}

@Composable
internal fun ForwardTargetRow(conversation: Conversation, chosen: MutableState<Set<String>>) {
    val picked = conversation.id in chosen.value
    Row(
        Modifier.fillMaxWidth().clickable { chosen.value = if (picked) chosen.value - conversation.id else chosen.value + conversation.id }.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(picked, null)
        Text(conversation.name.ifBlank { conversation.otherUser?.username.orEmpty() })
    }
}

/** A composable lambda instance as a lazy item's content, unchecked: it is every FunctionN at once, which Kotlin's checked cast to one arity refuses. */
@Suppress("UNCHECKED_CAST")
internal fun <T> asItemContent(lambda: Any): T = lambda as T
