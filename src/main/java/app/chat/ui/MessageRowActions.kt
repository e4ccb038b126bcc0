package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The actions a message row (MessageItemContent) hands its bubble, each bound to the message.

/** A message's action on the ViewModel; [kind] picks it. */
internal class MessageAction(private val viewModel: ChatViewModel, private val message: Message, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.playVoice(message.file_url)
            1 -> viewModel.openRedPacket(message)
            2 -> if (viewModel.isPinned(message.id)) viewModel.unpinMessage(message.id) else viewModel.pinMessage(message)
            3 -> viewModel.enterMultiSelect(message)
            4 -> viewModel.recall(message)
            5 -> viewModel.retryMessage(message.id)
            6 -> viewModel.collectMessage(message)
            7 -> viewModel.transcribeVoice(message)
            8 -> viewModel.toggleMarked(message.id)
            9 -> viewModel.toggleSelect(message)
            10 -> when (message.type) {
                "voice" -> viewModel.playVoice(message.file_url)
                "red_packet" -> viewModel.openRedPacket(message)
            }
            11 -> viewModel.startReply(message)
            else -> viewModel.vanish(message)
        }
    }
}

/** The ViewModel's actions without a bound message: 0 sends the input; with a message, 3 selects it, 4 nudges its sender. */
internal class ChatViewModelAction(private val viewModel: ChatViewModel, private val kind: Int) : () -> Unit, (Message) -> Unit {
    override fun invoke() {
        when (kind) {
            else -> viewModel.send()
        }
    }

    override fun invoke(message: Message) {
        when (kind) {
            3 -> viewModel.toggleSelect(message)
            else -> viewModel.nudge(message.sender_id)
        }
    }
}

/** 0: adds the message's sticker or image to my stickers ("已添加到表情"). */
internal class IndexedMessageAction(private val kind: Int, private val viewModel: ChatViewModel, private val message: Message) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> viewModel.collectSticker(message.file_url)
        }
    }
}

/** A message's action run in the screen's scope: 0 saves its media to the gallery, 1 downloads its file; the four-argument form deletes it for me. */
internal class ScopedMessageAction private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val message: Message,
) : () -> Unit {
    constructor(scope: CoroutineScope, context: Context, viewModel: ChatViewModel, message: Message, kind: Int) : this(kind, scope, context, viewModel, message)
    constructor(message: Message, context: Context, scope: CoroutineScope, viewModel: ChatViewModel) : this(-1, scope, context, viewModel, message)

    override fun invoke() {
        when (kind) {
            0 -> scope.launch { SaveMediaJob(context, viewModel, message)(this) }
            1 -> scope.launch { DownloadMediaAction(context, viewModel, message) }
            else -> viewModel.deleteMessage(message)
        }
    }
}

/** "Forward": the target picker opens on the message ([dialogState] holds its id). */
internal class MessageMenuAction(
    private val uiState: State<ChatUiState>,
    private val viewModel: ChatViewModel,
    private val dialogState: MutableState<String?>,
    private val message: Message,
    private val scrollState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = message.id
    }
}

/** Passes a name on (0: a tapped sender name becomes an @mention in the input). */
internal class ForwardingAction(private val target: (String) -> Unit, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) = target(value)
}
