/*
 * Adapters and composables for the chat's bottom bar. The click classes turn a kind number, plus
 * the launchers, states and ChatViewModel the bar passes in, into one action. Several of them only
 * cast the launcher to the type another callback class expects and delegate to it. The emoji and
 * sticker panel switches between two grids on a remembered tab index and hands each pick to its
 * callbacks. The functions panel lays its options out in a four-column grid and calls the chosen
 * option's callback.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.Sticker
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The pieces ChatBottomBar names, under the names it calls them by. Most are the tree's existing classes
// (ViewModelFunctionRef, ImagePickerLauncher, PickMediaLambda, AttachmentLauncher, ChatActionLambda, StickerLoader),
// taking the launchers and states in the form ChatBottomBar holds them.

/** ChatBottomBar's (String) callbacks: [ViewModelFunctionRef]'s (0 input, 1 the media-URL resolver, 2 appendEmoji). */
internal class ChatViewModelCallback<R>(viewModel: ChatViewModel, kind: Int) : (String) -> R {
    /**
     * The kind goes straight to ViewModelFunctionRef, which decides what the string does; this
     * class only fixes the parameter type to String.
     */
    private val ref = ViewModelFunctionRef(viewModel, kind)

    /**
     * R is erased, so this cast checks nothing here; a result of the wrong type fails only later,
     * where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: String): R = ref(p) as R
}

/** 4 and 5 toggle one panel and close the other; any other kind opens a dialog ([a]) and closes the functions panel ([b]). */
internal class PanelStateAction(private val a: MutableState<Boolean>, private val b: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any other kind closes b first, then sets a to true: it only ever opens a, so a second
        // tap leaves a open.
        when (kind) {
            // Kinds 4 and 5 flip a and always close b, so opening one panel hides the other.
            // Example: a false and b true become a true and b false.
            4, 5 -> { a.value = !a.value; b.value = false }
            else -> { b.value = false; a.value = true }
        }
    }
}

/** 0: screen share (the overlay permission first, then the capture request); 1: voice (stop and send, start, or ask for the microphone). */
internal class LauncherAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Builds the voice action: context goes to first, the permission launcher to second, the
     * ViewModel to third and the chat state to fourth, with kind fixed to 1, which is the order
     * that branch reads them in.
     */
    constructor(viewModel: ChatViewModel, context: Context, permissionLauncher: ManagedActivityResultLauncher<*, *>, chatState: State<ChatUiState>) :
        this(context, permissionLauncher, viewModel, chatState, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Both kinds read first as the Context; any other value there throws ClassCastException on
        // the click.
        val context = first as Context
        when (kind) {
            // Kind 0: second launches the overlay-permission settings, third launches the capture
            // request, and fourth is the panel state, which is closed on either path.
            0 -> {
                // Without the draw-over-other-apps permission, only its settings page for this
                // package opens; the capture request is not launched on that click.
                if (!Settings.canDrawOverlays(context)) {
                    (second as ManagedActivityResultLauncher<Intent, *>).launch(
                        Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.packageName))
                    )
                } else {
                    // MediaProjectionManager supplies the system intent that asks the user to
                    // allow screen capture; its result goes to the third launcher.
                    val projection = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    (third as ManagedActivityResultLauncher<Intent, *>).launch(projection.createScreenCaptureIntent())
                }
                (fourth as MutableState<Boolean>).value = false
            }
            else -> {
                val viewModel = third as ChatViewModel
                // Checked in order: a recording in progress is stopped and sent; otherwise
                // recording starts if RECORD_AUDIO is granted; otherwise second asks for that
                // permission, and this click does not start recording.
                if ((fourth as State<ChatUiState>).value.isRecording) viewModel.stopRecordingAndSend()
                else if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) viewModel.startRecording()
                else (second as ManagedActivityResultLauncher<String, *>).launch(android.Manifest.permission.RECORD_AUDIO)
            }
        }
    }
}

/** The sticker upload's image picker: [ImagePickerLauncher]. */
@Suppress("UNCHECKED_CAST")
internal class LauncherCallback(launcher: ManagedActivityResultLauncher<*, *>, kind: Int) :
    () -> Unit by ImagePickerLauncher(launcher as ManagedActivityResultLauncher<String, *>, kind)

/** The photo and video picker: [PickMediaLambda]. */
@Suppress("UNCHECKED_CAST")
internal class LauncherStateAction(launcher: ManagedActivityResultLauncher<*, *>, panel: MutableState<Boolean>) :
    () -> Unit by PickMediaLambda(launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>, panel)

/** The file picker (3: any type): [AttachmentLauncher]. */
@Suppress("UNCHECKED_CAST")
internal class LauncherPanelAction(launcher: ManagedActivityResultLauncher<*, *>, panel: MutableState<Boolean>, kind: Int) :
    () -> Unit by AttachmentLauncher(launcher as ManagedActivityResultLauncher<Any, Any>, panel, kind)

/** A sticker picked on the panel: [ChatActionLambda] 0 sends it and closes the panel. */
@Suppress("UNCHECKED_CAST")
internal fun StickerPanelAction(kind: Int, panel: MutableState<Boolean>, viewModel: ChatViewModel): (Sticker) -> Unit =
    ChatActionLambda(kind, panel as MutableState<Boolean?>, viewModel)

/** The panel's LaunchedEffect block: [StickerLoader] loads my stickers when the panel opens. */
@Suppress("UNCHECKED_CAST")
internal fun LoadStickersEffect(viewModel: ChatViewModel, panel: MutableState<Boolean>, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    StickerLoader(viewModel, panel, continuation) as suspend CoroutineScope.() -> Unit

/** The multi-select bar's buttons. */
internal object ChatSelectionLabels {
    val selectionCancelContent: @Composable RowScope.() -> Unit = { Text("取消") }
    val selectionActionContent: @Composable RowScope.() -> Unit = { Text("删除") }
}

/** The emoji and sticker panel: emoji go into the input, a sticker is sent, "+" uploads one of my own. */
@Composable
internal fun StickerPanel(
    stickers: List<Sticker>,
    resolveUrl: (String) -> Any?,
    onEmoji: (String) -> Unit,
    onSticker: (Sticker) -> Unit,
    onAddSticker: () -> Unit,
) {
    // The tab index lives only while the panel is composed; if the panel leaves composition, it
    // reopens on tab 0.
    val tab = remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxWidth().background(Color(0xFFF7F7F7))) {
        TabRow(tab.intValue) {
            Tab(tab.intValue == 0, { tab.intValue = 0 }, text = { Text("表情") })
            Tab(tab.intValue == 1, { tab.intValue = 1 }, text = { Text("我的表情") })
        }
        if (tab.intValue == 0) {
            // Eight emoji per row, built by LazyGridItemsBuilder with onEmoji; heightIn caps the
            // grid at 220dp, so longer content scrolls inside the panel.
            LazyVerticalGrid(GridCells.Fixed(8), Modifier.fillMaxWidth().heightIn(max = 220.dp).padding(8.dp), content = LazyGridItemsBuilder(onEmoji))
        } else {
            LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxWidth().heightIn(max = 220.dp).padding(8.dp)) {
                // The add tile is always the first cell, so it shows even when the sticker list is
                // empty.
                item {
                    Box(Modifier.padding(6.dp).size(64.dp).clip(RoundedCornerShape(ChatShapes.cornerRadius)).background(Color.White).clickable(onClick = onAddSticker), contentAlignment = Alignment.Center) {
                        Text("+", fontSize = 28.sp, color = AppColors.textSecondary)
                    }
                }
                // Stickers follow the add tile in list order; each image is whatever resolveUrl
                // returns for the sticker's url, and a tap passes that sticker to onSticker.
                items(stickers.size) { i ->
                    val sticker = stickers[i]
                    AsyncImage(resolveUrl(sticker.url), "表情 ${sticker.id}", Modifier.padding(6.dp).size(64.dp).clickable { onSticker(sticker) })
                }
            }
        }
    }
}

/** The functions panel: photos and videos, files, red packet, screen share, transfer (private chats), scheduled message, burn timer. */
@Composable
internal fun MoreFunctionsPanel(
    onCamera: () -> Unit,
    onAlbumOrFile: () -> Unit,
    onRedPacket: () -> Unit,
    onScreenShare: () -> Unit,
    onTransfer: (() -> Unit)?,
    onSchedule: () -> Unit,
    onMore: () -> Unit,
) {
    // listOfNotNull drops the transfer entry when onTransfer is null; the other six are always
    // listed in this order, and the entries after transfer move up one cell.
    val options = listOfNotNull(
        Triple("🖼", "图片", onCamera),
        Triple("📁", "文件", onAlbumOrFile),
        Triple("🧧", "红包", onRedPacket),
        Triple("🖥", "屏幕共享", onScreenShare),
        onTransfer?.let { Triple("💰", "转账", it) },
        Triple("⏰", "定时发送", onSchedule),
        Triple("🔥", "阅后即焚", onMore),
    )
    // Four fixed columns: seven options fill a row of four and a row of three, and six options
    // fill a row of four and a row of two.
    LazyVerticalGrid(
        GridCells.Fixed(4),
        Modifier.fillMaxWidth().heightIn(max = 240.dp).background(Color(0xFFF7F7F7)).padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Each cell destructures its Triple, and the whole column, icon and caption together, is
        // the tap target.
        items(options.size) { i ->
            val (icon, label, onClick) = options[i]
            Column(Modifier.padding(vertical = 8.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.size(56.dp).clip(RoundedCornerShape(ChatShapes.cornerRadius)).background(Color.White), contentAlignment = Alignment.Center) {
                    Text(icon, fontSize = 26.sp)
                }
                Spacer(Modifier.height(6.dp))
                Text(label, color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
            }
        }
    }
}
