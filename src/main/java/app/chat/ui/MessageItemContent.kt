/*
 * Renders one chat list item by index: an optional centered time separator, then either a centered
 * nudge notice or a message bubble. In multi-select mode the bubble sits in a clickable row with a
 * selection circle and takes its callbacks from SelectionModeActions and NoOpCallbacks. Otherwise
 * each bubble callback is its own action object built from the view model, the message, the shared
 * mutable states and the coroutine scope, usually told apart by an integer code. The editing,
 * menu, quote, dialog and scroll holders are shared with whoever constructed this object.
 */
package app.chat.ui

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import actions.MessageCallback
import common.MessageStateAction
import defaults.SelectionModeActions
import noop.NoOpCallbacks
import theme.Accent
import theme.CornerSmall
import theme.FontSizeNote
import theme.FontSizeSmall
import theme.FontSizeTiny
import theme.TextGray
import util.formatMessageTime

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the two-argument composable function type (LazyItemScope, index), so an instance can
 * be passed directly as lazy item content. It keeps no state of its own; every mutable holder
 * comes in through the constructor.
 */
internal class MessageItemContent(
    private val messages: List<Message>,
    private val viewModel: ChatViewModel,
    private val highlightedId: String,
    private val onSelect: (String) -> Unit,
    private val uiState: State<ChatUiState>,
    private val editingId: MutableState<String?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val menuVisible: MutableState<Boolean>,
    private val quoteState: MutableState<Message?>,
    private val dialogState: MutableState<String?>,
    private val scrollState: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Precondition: index must be within messages, otherwise this lookup throws.
        val msg = messages[index]
        // The previous message comes from uiState's message list rather than from the messages
        // constructor list. getOrNull returns null at index 0, so the first message always gets a
        // separator when its own time is positive.
        val prev = uiState.value.messages.getOrNull(index - 1)
        val prevAt = prev?.created_at
        // A timestamp is shown when 300 or more have passed since the previous message.
        val gap =
            msg.created_at > 0 && (prevAt == null || prevAt <= 0 || (msg.created_at - prevAt) >= 300)
        // Worked example: with the previous message at 1000 and this one at 1299 the difference is
        // 299, so no separator; at 1300 it is 300, so one is shown. A non-positive created_at on
        // this message suppresses the separator, and a missing or non-positive previous time
        // forces it.
        if (gap) {
            Box(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    formatMessageTime(msg.created_at),
                    Modifier.clip(RoundedCornerShape(CornerSmall))
                        .background(Color(285212672))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = TextGray,
                    fontSize = FontSizeSmall,
                )
            }
        }
        // Nudge messages skip the bubble entirely: they show only the view model's nudge text and
        // get no selection or message callbacks.
        if (msg.type == "nudge") {
            Box(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(viewModel.nudgeText(msg), color = TextGray, fontSize = FontSizeNote)
            }
        } else {
            // Ownership is a plain comparison of sender_id with the view model's own id.
            val mine = msg.sender_id == viewModel.myId
            // Highlighting requires both ownership and an id match, so a highlightedId that points
            // at someone else's message highlights nothing.
            val highlighted = mine && msg.id == highlightedId
            // Reading uiState.value during composition subscribes this item to it, so toggling
            // multi-select recomposes the item.
            if (uiState.value.multiSelect) {
                val selected = msg.id in uiState.value.selectedIds
                // The whole row is clickable and goes to MessageAction code 9, so a tap anywhere
                // on the row reaches that action, not only a tap on the circle.
                Row(
                    Modifier.fillMaxWidth()
                        .clickable(onClick = MessageAction(viewModel, msg, 9))
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 22 dp circle is filled with Accent and shows a check mark when selected;
                    // otherwise it uses a fixed color and stays empty.
                    Box(
                        Modifier.size(22.dp)
                            .clip(CircleShape)
                            .background(if (selected) Accent else Color(570425344)),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (selected) {
                            Text("✓", color = Color.White, fontSize = FontSizeTiny)
                        }
                    }
                    // weight(1f) gives the bubble all the width left after the circle and padding.
                    Box(Modifier.weight(1f)) {
                        val myId = viewModel.myId
                        // Selection mode uses ChatViewModelAction code 3, while the normal branch
                        // uses code 4.
                        val selectAction = ChatViewModelAction(viewModel, 3)
                        val redPacket = viewModel.parseRedPacket(msg)
                        val transfer = viewModel.parseTransfer(msg)
                        // Read receipt, highlight, group, pin, edit and editing flags are forced
                        // to false and selectionMode is true. Callbacks are the shared
                        // SelectionModeActions and NoOpCallbacks objects, not the per-message
                        // actions built in the other branch.
                        MessageBubble(
                            msg,
                            mine,
                            myId,
                            false,
                            false,
                            selectAction,
                            SelectionModeActions.onClick,
                            SelectionModeActions.onLongClick,
                            SelectionModeActions.onResend,
                            SelectionModeActions.onDownload,
                            NoOpCallbacks.onOpenImage,
                            SelectionModeActions.onPlayVoice,
                            redPacket = redPacket,
                            onOpenRedPacket = SelectionModeActions.onOpenRedPacket,
                            transfer = transfer,
                            isGroup = false,
                            isPinned = false,
                            onTogglePin = SelectionModeActions.onTogglePin,
                            canEdit = false,
                            onReply = SelectionModeActions.onReply,
                            onEdit = SelectionModeActions.onEdit,
                            onDelete = SelectionModeActions.onDelete,
                            onMultiSelect = SelectionModeActions.onMultiSelect,
                            onRecall = SelectionModeActions.onRecall,
                            isEditing = false,
                            onMention = NoOpCallbacks.onMention,
                            onRetry = SelectionModeActions.onRetry,
                            selectionMode = true,
                        )
                    }
                }
            } else {
                val myId = viewModel.myId
                // The && short-circuits, so isReadByPeer is only called for the user's own
                // messages.
                val readByPeer = mine && viewModel.isReadByPeer(msg)
                val selectAction = ChatViewModelAction(viewModel, 4)
                val redPacket = viewModel.parseRedPacket(msg)
                val transfer = viewModel.parseTransfer(msg)
                val group = viewModel.isGroup
                val pinned = viewModel.isPinned(msg.id)
                val canEdit = viewModel.canEdit(msg)
                // This compares the id of the message currently being edited with this one, so at
                // most one item shows as editing at a time.
                val isEditing = editingId.value == msg.id
                // The translated flag is membership of this id in the UI state's markedIds set.
                val translated = msg.id in uiState.value.markedIds
                // Keyed on msg, so the reply action is rebuilt only when the message changes; it
                // writes to menuVisible.
                val onReply = remember(msg) { MessageStateAction(3, msg, menuVisible) }
                // Keyed on onSelect, so the mention forwarder is recreated only when a different
                // selection callback arrives.
                val onMention = remember(onSelect) { ForwardingAction(onSelect, 0) }
                // Most arguments are positional and many share a function type, so their order
                // must match MessageBubble's parameter list exactly. Swapping two MessageAction
                // codes would still compile but would wire the wrong behavior to a gesture.
                MessageBubble(
                    msg,
                    mine,
                    myId,
                    readByPeer,
                    highlighted,
                    selectAction,
                    MessageAction(viewModel, msg, 10),
                    MessageCallback(context, viewModel, msg, 5),
                    MessageAction(viewModel, msg, 11),
                    MessageAction(viewModel, msg, 12),
                    IndexedMessageAction(0, viewModel, msg),
                    MessageAction(viewModel, msg, 0),
                    ScopedMessageAction(scope, context, viewModel, msg, 0),
                    ScopedMessageAction(scope, context, viewModel, msg, 1),
                    redPacket,
                    MessageAction(viewModel, msg, 1),
                    transfer,
                    group,
                    pinned,
                    MessageAction(viewModel, msg, 2),
                    canEdit,
                    onReply,
                    MessageCallback(msg, viewModel, quoteState, 4),
                    ScopedMessageAction(msg, context, scope, viewModel),
                    MessageAction(viewModel, msg, 3),
                    MessageMenuAction(uiState, viewModel, dialogState, msg, scrollState),
                    MessageAction(viewModel, msg, 4),
                    isEditing,
                    onMention,
                    MessageAction(viewModel, msg, 5),
                    MessageAction(viewModel, msg, 6),
                    onTranslate = MessageAction(viewModel, msg, 7),
                    isTranslated = translated,
                    onToggleTranslation = MessageAction(viewModel, msg, 8),
                    onReact = { emoji -> viewModel.react(msg, emoji) },
                )
            }
        }
    }
}
