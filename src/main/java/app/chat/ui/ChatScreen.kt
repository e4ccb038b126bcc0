package app.chat.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel
import app.capture.ScreenCaptureEvents
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * A chat, 1:1 or group: the top bar (title with the typing hint, back), the messages oldest first with a time
 * header after 5 minutes' quiet and "查看更早消息" paging back 50 at a time, errors that clear themselves, and the
 * input bar. The route's arguments (conversationId, title, type, peerUserId) reach [ChatViewModel] through its
 * SavedStateHandle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    onBack: () -> Unit,
    onOpenGroupInfo: (String) -> Unit,
    onOpenFiles: (String) -> Unit,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // the row's screen-level states: the message being edited, the forward picker's message, the reply focus
    val editingId = remember { mutableStateOf<String?>(null) }
    val editTarget = remember { mutableStateOf<Message?>(null) }
    val forwardId = remember { mutableStateOf<String?>(null) }
    val scrollTarget = remember { mutableStateOf<String?>(null) }
    val replyFocus = remember { mutableStateOf(false) }
    val mentionPicker = remember { mutableStateOf(false) }
    val state = uiState.value
    // the top bar: a call once its permission is granted (audio or video), the more menu, its background picker, the delete confirmation
    val callIsVideo = remember { mutableStateOf(false) }
    val callLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) { if (viewModel.isGroup) viewModel.startGroupCall(callIsVideo.value) else viewModel.startCall(callIsVideo.value) }
    }
    val moreMenuOpen = remember { mutableStateOf(false) }
    val backgroundLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> ChatUriCallback(viewModel, 2)(uri) }
    val deleteConfirm = remember { mutableStateOf(false) }
    // the input bar's launchers (microphone, photos and videos, files, my sticker's image, screen share) and its dialogs
    val micLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> ChatUriCallback(viewModel, 5)(granted) }
    val mediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> ChatUriCallback(viewModel, 3)(uri) }
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> ChatUriCallback(viewModel, 4)(uri) }
    val stickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> ChatUriCallback(viewModel, 6)(uri) }
    val overlayLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // screen share: the granted capture starts ScreenCaptureService (UiCallback kind 3); its screenshot is sent here as an image
    val captureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { UiCallback(3, viewModel, context)(it) }
    LaunchedEffect(viewModel) { ScreenCaptureEvents.screenshots.collect(ScreenshotCollector(viewModel)) }
    // an exported chat is written to a file as it comes, with its toast
    LaunchedEffect(state.exportContent) { FetchAndToastCoroutine(viewModel, uiState, context).invokeSuspend() }
    val transferOpen = remember { mutableStateOf(false) }
    val redPacketOpen = remember { mutableStateOf(false) }
    val scheduleOpen = remember { mutableStateOf(false) }
    val burnTimerOpen = remember { mutableStateOf(false) }
    if (redPacketOpen.value) SendRedPacketDialog(redPacketOpen, viewModel)
    if (transferOpen.value) TransferDialog(transferOpen, viewModel, viewModel.peerUserId)
    if (burnTimerOpen.value) BurnTimerDialog(burnTimerOpen, uiState, viewModel)
    if (scheduleOpen.value) ScheduleDialog(scheduleOpen, uiState, viewModel)
    if (mentionPicker.value) MentionPicker(mentionPicker, uiState, viewModel)
    // the image gallery: a tapped image's page among the chat's images
    val galleryImages = remember { mutableStateOf<Any?>(null) }
    val galleryIndex = remember { mutableStateOf<Any?>(0) }
    ChatGallery(galleryImages, galleryIndex)
    OpenRedPacketDialog(uiState, viewModel)
    DisposableEffect(viewModel) { ChatUriCallback(viewModel, 1)(null) as DisposableEffectResult }
    if (deleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { deleteConfirm.value = false },
            title = { Text("删除会话") },
            text = { Text("删除后，聊天将从列表中移除") },
            confirmButton = { TextButton({ deleteConfirm.value = false; viewModel.deleteConversation(onBack) }) { Text("删除") } },
            dismissButton = { TextButton({ deleteConfirm.value = false }) { Text("取消") } },
        )
    }

    ForwardDialog(forwardId, uiState, viewModel)
    EditDialog(editTarget, viewModel)
    // a pinned message or a search result: the list goes to it and marks it
    val goTo: (String) -> Unit = { id ->
        val index = uiState.value.messages.indexOfFirst { it.id == id }
        if (index >= 0) {
            scrollTarget.value = id
            scope.launch { listState.scrollToItem(index + if (uiState.value.reachedStart) 0 else 1) }
        }
    }
    androidx.compose.runtime.CompositionLocalProvider(
        LocalMediaUrl provides viewModel::resolveMediaUrl,
        LocalOpenImage provides { m -> ActionHandler2(0, uiState, viewModel, galleryImages, m, galleryIndex)() },
    ) {
    Scaffold(
        topBar = {
            ChatTopBarContent(
                uiState, onBack, viewModel, callLauncher, callIsVideo, { onOpenGroupInfo(it as String) }, moreMenuOpen, backgroundLauncher, deleteConfirm,
                { vm -> (vm as ChatViewModel).clearHistory() }, { onOpenFiles(viewModel.conversationId) },
            )()
        },
        bottomBar = {
            ChatBottomBar(
                viewModel, uiState, context, micLauncher, mentionPicker, stickerLauncher, transferOpen, mediaLauncher, fileLauncher,
                redPacketOpen, overlayLauncher, captureLauncher, scheduleOpen, burnTimerOpen,
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            state.error?.let { error ->
                Text(error, Modifier.fillMaxWidth().padding(16.dp, 8.dp), color = Color(0xFFFA5151), fontSize = TextStyles.captionSize)
                LaunchedEffect(error) { ClearErrorAfterDelay(viewModel) }
            }
            PinnedBanner(uiState, goTo)
            Box(Modifier.weight(1f)) {
                if (state.background.isNotEmpty()) {
                    AsyncImage(viewModel.resolveMediaUrl(state.background), "聊天背景", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
                val messages = state.messages
                LazyColumn(Modifier.fillMaxSize(), listState) {
                    if (messages.isNotEmpty() && !state.reachedStart) {
                        item(key = "earlier") { LoadEarlierMessagesItem(uiState, viewModel) }
                    }
                    items(messages.size, key = { messages[it].id }) { index ->
                        MessageItemContent(
                            messages, viewModel, scrollTarget.value.orEmpty(), { name -> viewModel.onInputChange(state.inputText + "@$name ") },
                            uiState, editingId, context, scope, replyFocus, editTarget, forwardId, scrollTarget,
                        )(this, index)
                    }
                }
                state.searchQuery?.let { query ->
                    SearchOverlayContent(false, query, state.searchResults, viewModel::closeSearch, { m -> viewModel.closeSearch(); goTo(m.id) }, viewModel::onSearchQueryChange)
                }
            }
            state.pendingUploads.forEach { p ->
                ChatScreenParts.PendingUploadBar(p, { viewModel.retryPending(p.tempId) }, { viewModel.dismissFailedPending(p.tempId) })
            }
        }
    }
    }
    // the newest message in view as it comes
    val last = state.messages.lastOrNull()?.id
    LaunchedEffect(last) {
        if (last != null) listState.scrollToItem(listState.layoutInfo.totalItemsCount.coerceAtLeast(1) - 1)
    }
}

/** Route "chat/{conversationId}?..." as RouteContent (kind 19) calls it. */
fun ChatContent(
    onNavigateBack: () -> Unit,
    onNavigateToGroupInfo: (String) -> Unit,
    onNavigateToConversationFiles: (String) -> Unit,
    composer: androidx.compose.runtime.Composer,
) = app.compose.runComposable(composer) { ChatScreen(onNavigateBack, onNavigateToGroupInfo, onNavigateToConversationFiles) }

/** ScrollToBottomState's name for the list's "at the bottom" flag, a remembered State<Boolean>, read (the `by` getter). */
fun isPressed(state: androidx.compose.runtime.State<*>): Boolean = state.value as Boolean
