/*
 * Dialogs and small pieces the chat screen shows over its content, most opened by a state their
 * caller owns and closed by clearing that state. The red packet, transfer and schedule dialogs
 * keep their inputs as remembered strings and check them on confirm. When a check fails they show
 * the first failure and stay open; they call ChatViewModel only when every check passes. The red
 * packet detail, forward and edit dialogs draw from ChatUiState or a target state, and draw
 * nothing while it is empty. The label holders give fixed texts to callers that reach them by
 * name.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import com.dorlatra.app.feature.chat.ChatViewModel

// The chat's dialogs opened from its functions panel and its red-packet cards.

/** Send a red packet: total coins (1–20000), packets (1–100, no more than the coins) and a greeting. */
@Composable
internal fun SendRedPacketDialog(open: MutableState<Boolean>, viewModel: ChatViewModel) {
    // Inputs are remembered strings: they survive recomposition and start over only if the dialog
    // leaves composition.
    val amount = remember { mutableStateOf("") }
    // A private chat sends one packet, so the count is prefilled with 1; in a group it starts
    // empty.
    val count = remember { mutableStateOf(if (viewModel.isGroup) "" else "1") }
    val greeting = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("发红包") },
        text = {
            RedPacketDialogContent(amount, count, greeting, error)(androidx.compose.runtime.currentComposer, 0)
        },
        confirmButton = {
            TextButton({
                // Non-numeric or empty text becomes 0, which fails the range check instead of
                // throwing.
                val coins = amount.value.toIntOrNull() ?: 0
                val packets = count.value.toIntOrNull() ?: 0
                // Checks run in order and only the first failure shows. Example: 5 coins into 10
                // packets passes both ranges but fails the third check, since 5 < 10.
                error.value = when {
                    coins !in 1..20000 -> "金额范围 1-20000 金币"
                    packets !in 1..100 -> "红包个数 1-100 个"
                    coins < packets -> "总金额不能少于红包个数"
                    else -> null
                }
                // Only valid input is sent and closes the dialog; on a failure the dialog stays
                // open with the error shown.
                if (error.value == null) {
                    viewModel.sendRedPacket(coins, packets, greeting.value.ifBlank { "恭喜发财，大吉大利" })
                    open.value = false
                }
            }) { Text("塞钱进红包") }
        },
        dismissButton = { TextButton({ open.value = false }) { Text("取消") } },
    )
}

/** An opened red packet: its detail and claimers, "开" while it can be claimed. */
@Composable
internal fun OpenRedPacketDialog(uiState: State<ChatUiState>, viewModel: ChatViewModel) {
    val state = uiState.value
    // Without redPacketDetail in the state nothing is drawn, so the dialog appears once the
    // ViewModel sets it.
    val detail = state.redPacketDetail ?: return
    val mine = detail.claims.firstOrNull { it.userId == viewModel.myId }
    // Exhausted needs a positive total with every packet claimed: total 5 with claimed 5 is
    // exhausted, while a total of 0 never is.
    val exhausted = detail.total_count > 0 && detail.claimed_count >= detail.total_count
    AlertDialog(
        onDismissRequest = viewModel::closeRedPacket,
        title = { Text(detail.senderName.ifBlank { "红包" } + " 的红包") },
        text = { RedPacketDetailContent(detail, mine, state.redPacketResultAmount, exhausted) },
        confirmButton = {
            if (mine == null && state.redPacketResultAmount == null && !exhausted) {
                TextButton(viewModel::claimOpenedRedPacket, enabled = !state.claimingRedPacket) { Text("开") }
            }
        },
        dismissButton = { TextButton(viewModel::closeRedPacket) { Text("关闭") } },
    )
}

/** Transfer coins (1–20000) with a note to the peer of a private chat. */
@Composable
internal fun TransferDialog(open: MutableState<Boolean>, viewModel: ChatViewModel, peerUserId: String) {
    val amount = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("转账") },
        text = { DialogTitleContent(false, amount, note, error)() },
        confirmButton = {
            TextButton({
                // Non-numeric text becomes 0 and fails the 1–20000 check, which leaves the dialog
                // open.
                val coins = amount.value.toIntOrNull() ?: 0
                error.value = if (coins !in 1..20000) "金额范围 1-20000 金币" else null
                if (error.value == null) {
                    viewModel.sendTransfer(peerUserId, coins, note.value)
                    open.value = false
                }
            }) { Text("确认转账") }
        },
        dismissButton = { TextButton({ open.value = false }) { Text("取消") } },
    )
}

/** Burn after reading: the timer's choices, the chosen one ticked. */
@Composable
internal fun BurnTimerDialog(open: MutableState<Boolean>, uiState: State<ChatUiState>, viewModel: ChatViewModel) {
    // The tick starts from the chat's current timer and is held in this dialog; the confirm button
    // only closes the dialog and sends nothing of its own.
    val selected = remember { mutableIntStateOf(uiState.value.burnAfterSeconds) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("阅后即焚") },
        text = { TimerOptionsContent(selected, uiState, viewModel) },
        confirmButton = { TextButton({ open.value = false }) { Text("完成") } },
    )
}

/** The forward picker: the conversations to send a copy of the message to. */
@Composable
internal fun ForwardDialog(forwardId: MutableState<String?>, uiState: State<ChatUiState>, viewModel: ChatViewModel) {
    // The message is looked up by id among the loaded messages; if forwardId is null or the
    // message is not loaded, nothing is drawn.
    val message = uiState.value.messages.firstOrNull { it.id == forwardId.value } ?: return
    val chosen = remember { mutableStateOf(setOf<String>()) }
    // Keyed to message.id, the targets load once per forwarded message rather than on each
    // recomposition.
    androidx.compose.runtime.LaunchedEffect(message.id) { viewModel.loadForwardTargets() }
    // Send stays disabled until a conversation is chosen; sending and both dismiss paths clear
    // forwardId, which hides the dialog.
    AlertDialog(
        onDismissRequest = { forwardId.value = null },
        title = { Text("转发给") },
        text = {
            androidx.compose.foundation.lazy.LazyColumn(Modifier.heightIn(max = 320.dp), content = ForwardTargetListContent(chosen, uiState, viewModel))
        },
        confirmButton = {
            TextButton({ viewModel.forwardMessage(message, chosen.value.toList()); forwardId.value = null }, enabled = chosen.value.isNotEmpty()) { Text("发送") }
        },
        dismissButton = { TextButton({ forwardId.value = null }) { Text("取消") } },
    )
}

/** 编辑: my message's text in a field; its confirm (chatActionButtonContent 0) saves it and closes the dialog. */
@Composable
internal fun EditDialog(editTarget: MutableState<com.dorlatra.app.data.model.Message?>, viewModel: ChatViewModel) {
    // editTarget is both the open flag and the subject: null hides the dialog.
    val message = editTarget.value ?: return
    // Keyed to message.id, so editing another message resets the field to that message's content
    // instead of keeping the earlier text.
    val text = remember(message.id) { mutableStateOf<Any?>(message.content) }
    // The cast lets chatActionButtonContent take the target as an untyped state that it can set to
    // null.
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = { editTarget.value = null },
        title = { Text("编辑") },
        text = { OutlinedTextField(text.value as String, { text.value = it }) },
        confirmButton = chatActionButtonContent(0, viewModel, message, text, editTarget as MutableState<Any?>),
        dismissButton = { TextButton({ editTarget.value = null }) { Text("取消") } },
    )
}

/** The newest pinned message over the list; a tap goes to it. */
@Composable
internal fun PinnedBanner(uiState: State<ChatUiState>, onOpen: (String) -> Unit) {
    val pinned = uiState.value.pinned
    val last = pinned.lastOrNull() ?: return
    Row(
        Modifier.fillMaxWidth().background(Color(0xFFF7F7F7)).clickable { onOpen(last.messageId) }.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("📌 ", fontSize = TextStyles.captionSize)
        // Other types show as their type in brackets: a message of type voice reads [voice].
        val preview = if (last.type == "text") last.content else "[${last.type}]"
        // weight(1f) gives the preview the remaining width, so the count text keeps its room while
        // the preview is cut with an ellipsis.
        Text("${last.senderName}: $preview", Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = TextStyles.captionSize)
        // The count shows only from two pins on; with three pins, the last pin's preview is
        // followed by a count of 3.
        if (pinned.size > 1) Text("${pinned.size} 条置顶", color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
    }
}

/** The search overlay under ChatListContentLambda's name (its arguments are MessageSearchContent's, one of each type). */
@Composable
fun MessageSearchBar(query: String, isLoading: Boolean, messages: List<com.dorlatra.app.data.model.Message>, onMessageClick: (com.dorlatra.app.data.model.Message) -> Unit, onClose: () -> Unit, onQueryChange: (String) -> Unit) =
    MessageSearchContent(isLoading, query, messages, onClose, onQueryChange, onMessageClick)()

/** The messages found in the chat (MessageSearchContent's list); a tap opens one. */
internal fun SearchResultList(messages: List<com.dorlatra.app.data.model.Message>, onMessageClick: (com.dorlatra.app.data.model.Message) -> Unit): androidx.compose.foundation.lazy.LazyListScope.() -> Unit = {
    items(messages.size, key = { messages[it].id }) { i ->
        val message = messages[i]
        // One line per result; rows are keyed by message id, so they keep their identity as the
        // results change.
        Text(
            "${message.senderName}: ${message.content}",
            Modifier.fillMaxWidth().clickable { onMessageClick(message) }.padding(16.dp, 10.dp),
            maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Scheduled messages: a text and its send time (yyyy-MM-dd HH:mm, 15 minutes to 30 days ahead: ActionHandler2 1 checks
 * them and hands them on), and my messages still waiting, each with its cancel (ChatUriCallback 0).
 */
@Composable
internal fun ScheduleDialog(open: MutableState<Boolean>, uiState: State<ChatUiState>, viewModel: ChatViewModel) {
    // One remembered formatter in the device locale fills the default time and formats the waiting
    // messages' send times.
    val format = remember { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()) }
    val text = remember { mutableStateOf<Any?>("") }
    // The field starts 30 minutes ahead: 30 × 60,000 ms = 1,800,000 ms added to the current time.
    val time = remember { mutableStateOf(format.format(java.util.Date(System.currentTimeMillis() + 30 * 60_000L))) }
    val error = remember { mutableStateOf<Any?>(null) }
    androidx.compose.runtime.LaunchedEffect(Unit) { viewModel.loadScheduledMessages() }
    // ActionHandler2 calls this after its checks, with the content and the send time; it schedules
    // the message and closes the dialog.
    val onConfirm: (String, Long) -> Unit = { content, seconds -> viewModel.scheduleMessage(content, seconds); open.value = false }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("定时发送") },
        text = {
            Column {
                OutlinedTextField(text.value as String, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("消息内容") })
                OutlinedTextField(time.value, { time.value = it }, Modifier.fillMaxWidth(), label = { Text("发送时间") })
                (error.value as String?)?.let { Text(it, color = Color(0xFFFA5151), fontSize = TextStyles.captionSize) }
                // Only this conversation's scheduled messages are listed; the state can also hold
                // those of other conversations.
                val waiting = uiState.value.scheduledMessages.filter { it.conversationId == viewModel.conversationId }
                if (waiting.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    Text("待发送", fontSize = TextStyles.captionSize, color = AppColors.secondaryText)
                    Column(Modifier.heightIn(max = 200.dp)) {
                        waiting.forEach { message ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // send_at is in seconds and Date takes milliseconds: a send_at of
                                // 60 becomes 60,000 ms.
                                Text(
                                    "${format.format(java.util.Date(message.send_at * 1000))}  ${message.content}",
                                    Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                                )
                                // Cancel passes the message id to ChatUriCallback kind 0; the row
                                // leaves only when the scheduled list in the state changes.
                                TextButton({ ChatUriCallback(viewModel, 0)(message.id) }) { Text("取消定时") }
                            }
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(ActionHandler2(1, onConfirm, format, text, time, error)) { ScheduleButtonContent(false)(this, androidx.compose.runtime.currentComposer, 0) } },
        dismissButton = { TextButton({ open.value = false }) { Text("关闭") } },
    )
}

/** The chat screen's composable labels under the names the lowered files use (the red packet dialog's fields). */
object ChatScreenLambdas {
    val redPacketFirstFieldLabel: @Composable () -> Unit = { Text("总金额（金币）") }
    val redPacketSecondFieldLabel: @Composable () -> Unit = { Text("红包个数") }
    val redPacketThirdFieldLabel: @Composable () -> Unit = { Text("祝福语") }

    // the chat's top bar and dialogs' dismiss buttons, as compose.screens.ScreenSlotLambda 2 to 5 draw them (the schedule, scheduled messages and red packet dialogs)
    val icon: @Composable () -> Unit = BackIconLambda
    val scheduleButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val scheduledButtonLabel: @Composable RowScope.() -> Unit = { Text("关闭") }
    val redPacketButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }

    // the chat dialogs' dismiss buttons that auth ScreenContentLambda 1 to 6 draw (their texts as the chat dialogs' dismiss buttons)
    val lambda07: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * Identical labels stay separate members because each is reached by its own name; merging them
     * would change the names their callers use.
     */
    val lambda09: @Composable RowScope.() -> Unit = { Text("取消") }
    val lambda10: @Composable RowScope.() -> Unit = { Text("取消") }
    val lambda11: @Composable RowScope.() -> Unit = { Text("取消") }
    val lambda13: @Composable RowScope.() -> Unit = { Text("取消") }
    val lambda14: @Composable RowScope.() -> Unit = { Text("取消") }

    /** A pinned message's unpin button (PinnedMessageItem 1). */
    val pinnedMessageActionContent: @Composable RowScope.() -> Unit = { Text("取消置顶") }
}
