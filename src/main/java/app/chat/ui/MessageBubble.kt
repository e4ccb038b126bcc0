/*
 * Draws one chat message row: an avatar on the sender's side, an optional group sender name, the
 * bubble, its reactions and a pin mark. MessageBubble lays the row out mirrored by isMine.
 * MessageBody picks the bubble's content by the message's type string. MessageState shows my
 * message's send status or a ReadTick. A long press opens a DropdownMenu filled by
 * MessageMenuContent plus Reply and Multi-select items, which forward to the caller's callbacks.
 * Media paths are turned into URLs through LocalMediaUrl, and image taps go to LocalOpenImage,
 * both read from the composition. MessageBubbleParts draws the text bubble, transfer card and tick
 * with an explicit Composer.
 */
package app.chat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Canvas
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.RedPacketContent
import com.dorlatra.app.data.model.TransferContent

/**
 * The fill for my bubbles. At 0.7 alpha it also fills any highlighted bubble, whichever side it is
 * on.
 */
private val MineBubble = Color(0xFF95EC69)
private val TheirBubble = Color.White

/** The text colour on a bubble (the same dark text on both sides). */
internal fun bubbleTextColor(isMine: Boolean): Color = AppColors.textPrimary

/**
 * One message: the sender's avatar (a double tap on it nudges), in a group the sender's name (a tap mentions),
 * the bubble drawn by the message's type, its reactions, and under mine the sending state or the read tick.
 * A long press opens the message's menu; while selecting, a tap only selects.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MessageBubble(
    message: Message,
    isMine: Boolean,
    myId: String,
    readByPeer: Boolean,
    highlighted: Boolean,
    onAvatarClick: (Message) -> Unit,
    onClick: () -> Unit,
    onCopy: () -> Unit,
    onQuote: () -> Unit,
    onDismiss: () -> Unit,
    onAddSticker: () -> Unit,
    onPlayVoice: () -> Unit,
    onSaveImage: () -> Unit = {},
    onDownloadFile: () -> Unit = {},
    redPacket: RedPacketContent?,
    onOpenRedPacket: () -> Unit,
    transfer: TransferContent?,
    isGroup: Boolean,
    isPinned: Boolean,
    onTogglePin: () -> Unit,
    canEdit: Boolean,
    onReply: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onMultiSelect: () -> Unit,
    onForward: () -> Unit = {},
    onRecall: () -> Unit,
    isEditing: Boolean,
    onMention: (String) -> Unit,
    onRetry: () -> Unit,
    onFavorite: () -> Unit = {},
    onTranslate: () -> Unit = {},
    isTranslated: Boolean = false,
    onToggleTranslation: () -> Unit = {},
    selectionMode: Boolean = false,
    onReact: (String) -> Unit = {},
) {
    // Each bubble has its own menu flag, which is lost when the row leaves composition.
    val menuOpen = remember { mutableStateOf(false) }
    // Read once per composition. It serves both a tap on an image bubble and the menu's preview
    // action.
    val openImage = LocalOpenImage.current
    // End alignment puts my messages on the right. The avatar goes before the column for others'
    // messages and after it for mine.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (!isMine) {
            // combinedClickable needs an onClick, so a single tap does nothing here. Only a double
            // tap reports the whole message.
            Box(Modifier.combinedClickable(onClick = {}, onDoubleClick = { onAvatarClick(message) })) {
                // A blank sender name falls back to "?" here and to "我" for my own avatar.
                InitialAvatar(message.senderName.ifBlank { "?" }, size = 40.dp)
            }
            Spacer(Modifier.size(8.dp))
        }
        Column(horizontalAlignment = if (isMine) Alignment.End else Alignment.Start) {
            // Only in a group, and only for others' messages, is the sender's name shown. Tapping
            // it passes that name to onMention.
            if (isGroup && !isMine) {
                Text(
                    message.senderName,
                    Modifier.clickable { onMention(message.senderName) },
                    color = AppColors.textSecondary,
                    fontSize = TextStyles.captionSize,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Placed first in the row, the status sits to the left of my bubble.
                if (isMine) MessageState(message, readByPeer, onRetry, onDismiss)
                // Highlighting overrides the side colour. A tap on an image outside selection mode
                // opens it; every other tap goes to onClick. A long press opens the menu only when
                // not selecting.
                Box(
                    Modifier.widthIn(max = 260.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(if (highlighted) MineBubble.copy(alpha = 0.7f) else if (isMine) MineBubble else TheirBubble)
                        .combinedClickable(onClick = if (message.type == "image" && !selectionMode) { { openImage(message) } } else onClick, onLongClick = { if (!selectionMode) menuOpen.value = true })
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                ) {
                    MessageBody(message, isMine, redPacket, transfer)
                    // Declared inside the bubble's Box, so the menu is anchored to the bubble.
                    DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                        // The save action depends on type: text → onFavorite, file →
                        // onDownloadFile, anything else → onSaveImage. Recall is offered only for
                        // my messages, and translate only for voice. The returned content is
                        // applied to the menu's scope through (this).
                        MessageMenuContent(
                            message, onCopy, onForward,
                            onSave = when (message.type) { "text" -> onFavorite; "file" -> onDownloadFile; else -> onSaveImage },
                            canRecall = isMine, onRecall = onRecall,
                            showTranslate = message.type == "voice", onTranslate = onTranslate,
                            onFavorite = onFavorite, onSaveImage = onSaveImage, onPreview = { openImage(message) }, onShare = onDownloadFile,
                            showEdit = canEdit, onEdit = onEdit, onPin = onTogglePin, onDelete = onDelete,
                            onMenuSelect = onReact, showMenu = menuOpen, clipboardManager = LocalClipboardManager.current, isSelf = isMine,
                        )(this)
                        // The menu is closed first, then both onQuote and onReply run, in that
                        // order.
                        DropdownMenuItem({ Text("回复") }, { menuOpen.value = false; onQuote(); onReply() })
                        DropdownMenuItem({ Text("多选") }, { menuOpen.value = false; onMultiSelect() })
                    }
                }
                // The translated text shows beside the bubble only when translation is on and the
                // text is not blank.
                if (isTranslated && !message.text.isNullOrBlank()) Text(message.text, color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
            }
            // Null or empty reactions show nothing. For example, 👍×3 and ❤×1 give "👍 3  ❤ 1".
            message.reactions?.takeIf { it.isNotEmpty() }?.let { groups ->
                Text(groups.joinToString("  ") { it.emoji + " " + it.count }, color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
            }
            if (isPinned) Text("已置顶", color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
        }
        if (isMine) {
            Spacer(Modifier.size(8.dp))
            InitialAvatar(message.senderName.ifBlank { "我" }, size = 40.dp)
        }
    }
}

/** The bubble's content by the message's type. */
@Composable
private fun MessageBody(message: Message, isMine: Boolean, redPacket: RedPacketContent?, transfer: TransferContent?) {
    // Both sides get the same text colour from bubbleTextColor.
    val color = bubbleTextColor(isMine)
    // Types are matched as exact strings, and an unknown type shows its raw content. Images are
    // 160.dp and stickers 96.dp. With no LocalMediaUrl provider, the path is passed through
    // unchanged.
    when (message.type) {
        "text" -> TextBubble(message.content, isMine)
        "image", "sticker" -> coil.compose.AsyncImage(
            LocalMediaUrl.current(message.file_url), if (message.type == "image") "图片" else "表情",
            Modifier.size(if (message.type == "image") 160.dp else 96.dp).clip(RoundedCornerShape(4.dp)),
        )
        "video" -> Text("[视频]", color = color)
        "file" -> Text("📄 " + message.content, color = color)
        "voice" -> Text("🔊 " + message.content, color = color)
        "red_packet" -> Column(Modifier.background(Color(0xFFFA9D3B), RoundedCornerShape(4.dp)).padding(10.dp)) {
            // A missing red-packet payload shows the plain "红包" label.
            Text("🧧 " + (redPacket?.greeting ?: "红包"), color = Color.White, fontSize = TextStyles.bodySize)
            Text("微信红包", color = Color.White.copy(alpha = 0.8f), fontSize = TextStyles.captionSize)
        }
        "transfer" -> TransferCard(transfer)
        "contact_card" -> Text("[名片]", color = color)
        else -> Text(message.content, color = color)
    }
}

/** Beside my message: "发送中…", or a failed send's retry and dismiss, or the read tick. */
@Composable
private fun MessageState(message: Message, readByPeer: Boolean, onRetry: () -> Unit, onDismiss: () -> Unit) {
    // Any status other than "sending" or "failed", including null, shows the read or delivered
    // tick.
    when (message.localStatus) {
        "sending" -> Text("发送中…", Modifier.padding(end = 6.dp), color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
        "failed" -> Row {
            // Retry and dismiss are separate tap targets, each with its own end padding.
            Text("重发", Modifier.clickable(onClick = onRetry).padding(end = 6.dp), color = Color(0xFFFA5151), fontSize = TextStyles.captionSize)
            Text("✕", Modifier.clickable(onClick = onDismiss).padding(end = 6.dp), color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
        }
        else -> ReadTick(readByPeer)
    }
}

/** A text message's text. */
@Composable
internal fun TextBubble(text: String, isMine: Boolean) = Text(text, color = bubbleTextColor(isMine), fontSize = TextStyles.bodySize)

/** A transfer's card: the amount and the note. */
@Composable
internal fun TransferCard(transfer: TransferContent?) = Column(Modifier.background(Color(0xFFFA9D3B), RoundedCornerShape(4.dp)).padding(10.dp)) {
    // A missing transfer shows the amount 0.
    Text("转账 ${transfer?.amount ?: 0}", color = Color.White, fontSize = TextStyles.bodySize)
    // A null or blank note falls back to "转账".
    Text(transfer?.note?.ifBlank { null } ?: "转账", color = Color.White.copy(alpha = 0.8f), fontSize = TextStyles.captionSize)
}

/** The tick beside my message: read (two ticks) or delivered. */
@Composable
internal fun ReadTick(readByPeer: Boolean) = Canvas(
    Modifier.padding(end = 6.dp).size(14.dp, 10.dp).semantics { contentDescription = if (readByPeer) "已读" else "已送达" },
    onDraw = { ReadReceiptIcon(AppColors.accent, AppColors.textSecondary, readByPeer).invoke(this) },
)

/**
 * The bubble's pieces in the lowered form that the restart lambdas ComposableTextOrTransferLambda and ComposableToggleLambda call
 * (their MessageBubbleKt, imported under that name): a text bubble, a transfer card (the card's isMine is not drawn), the tick.
 */
object MessageBubbleParts {
    fun TextBubble(text: String, isMine: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.runComposable(composer) { app.chat.ui.TextBubble(text, isMine) }

    // Requires a non-null transfer, unlike the composable it draws.
    fun TransferCard(transfer: TransferContent, isMine: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.runComposable(composer) { app.chat.ui.TransferCard(transfer) }

    // Draws the same ReadTick used beside my messages.
    fun msgTickIcon(readByPeer: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.runComposable(composer) { ReadTick(readByPeer) }
}

/** Turns a message's media path into the URL the images load from; the chat screen provides its ViewModel's resolver. */
internal val LocalMediaUrl = androidx.compose.runtime.staticCompositionLocalOf<(String?) -> Any?> { { it } }
