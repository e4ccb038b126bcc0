package app.moments.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ui.IconButtonContentLambda
import app.chat.ui.IsNearListEndLambda
import app.comments.ui.MomentCommentsMore
import app.compose.runComposable
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import app.ui.theme.TextStyles
import app.util.TimeFormat
import coil.compose.AsyncImage
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel

// The timeline (tab "moments") in plain Compose, from the pieces that are in: its lowered form (MomentsScreen in
// MomentsScreenContent2.kt) waits for the merged classes of other parts it names (see the pom). The compose screen
// ("momentCompose") is the lowered MomentComposeScreen (MomentComposeScreenKt.kt).

/** Route "moments" as RouteContent (kind 9) calls it. */
fun MomentsScreenContent2(onNavigateToCompose: () -> Unit, composer: Composer) =
    runComposable(composer) { MomentsTimelineScreen(onNavigateToCompose) }

/** Route "momentCompose" as RouteContent (kind 10) calls it. */
fun MomentComposeScreen(onNavigateBack: () -> Unit, onMomentPosted: () -> Unit, composer: Composer) =
    MomentComposeScreen(onNavigateBack, onMomentPosted, null, composer, 0, 4)

/**
 * 朋友圈: my and my friends' moments, pull to refresh, the next page near the list's end, likes, comments and
 * replies, deletes (confirmed), the image gallery, the 互动消息 sheet, the visibility range, the error dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsTimelineScreen(onCompose: () -> Unit, model: MomentsViewModel = hiltViewModel()) {
    val uiState = model.uiState.collectAsState()
    val state = uiState.value
    val listState = rememberLazyListState()
    val commentingMoment = remember { mutableStateOf<String?>(null) }
    val commentText = remember { mutableStateOf("") }
    val replyTarget = remember { mutableStateOf<MomentComment?>(null) }
    val momentToDelete = remember { mutableStateOf<Moment?>(null) }
    val commentToDelete = remember { mutableStateOf<Pair<Moment, MomentComment>?>(null) }
    val galleryImages = remember { mutableStateOf<Pair<List<String>, Int>?>(null) }

    val nearEnd = remember { derivedStateOf { IsNearListEndLambda(listState, 2).invoke() } }
    LaunchedEffect(nearEnd.value) { ReachedEndEffectAction(MomentsViewModelAction(model, 3), nearEnd, null)(this) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = `ComposableSingletons$MainActivityKt`.titleContent,
                actions = {
                    IconButton(MomentsViewModelAction(model, 4)) { IconButtonContentLambda(uiState, 5)(currentComposer, 0) }
                    IconButton(MomentsViewModelAction(model, 5), content = MomentsComposables.viewModelActionIcon)
                    IconButton(onCompose, content = MomentsComposables.callbackActionIcon)
                },
            )
        },
    ) { padding ->
        MomentsTimelineBody(
            state, model, listState, padding, commentingMoment, commentText, replyTarget, momentToDelete, commentToDelete, galleryImages,
        )
    }

    momentToDelete.value?.let { moment ->
        AlertDialog(
            onDismissRequest = { momentToDelete.value = null },
            confirmButton = { TextButton(MomentOwnerAction(model, moment, momentToDelete), content = MomentsComposables.dialogButtonText) },
            dismissButton = { TextButton({ momentToDelete.value = null }, content = MomentsComposables.lambda08) },
            title = DismissAction.deleteMomentTitle,
            text = DismissAction.deleteMomentText,
        )
    }
    commentToDelete.value?.let { (moment, comment) ->
        AlertDialog(
            onDismissRequest = { commentToDelete.value = null },
            confirmButton = {
                TextButton(
                    { model.deleteComment(moment, comment); commentToDelete.value = null },
                    content = `ComposableSingletons$MainActivityKt`.dialogButtonContent,
                )
            },
            dismissButton = { TextButton({ commentToDelete.value = null }, content = MomentsComposables.lambda12) },
            title = DismissAction.deleteCommentTitle,
            text = DismissAction.deleteCommentText,
        )
    }
    galleryImages.value?.let { (paths, index) ->
        val onDismiss = { galleryImages.value = null }
        Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false), ImageGalleryContent(index, paths.map { model.resolveUrl(it) ?: it }, onDismiss))
    }
    if (state.showNotifications) {
        ModalBottomSheet(onDismissRequest = MomentsViewModelAction(model, 0)) {
            NotifSheetContent(state.notifications, state.notificationsLoading, NotifItemAction(model, 2))(this)
        }
    }
    if (state.showSettings) {
        AlertDialog(
            onDismissRequest = MomentsViewModelAction(model, 2),
            confirmButton = { TextButton(MomentsViewModelAction(model, 2), content = MomentsComposables.actionButtonContent) },
            text = { VisibilityRangeContent(model, uiState)() },
        )
    }
    if (state.showErrorDialog) {
        AlertDialog(
            onDismissRequest = MomentsViewModelAction(model, 1),
            confirmButton = { TextButton(MomentsViewModelAction(model, 1)) { Text("确定") } },
            title = DismissAction.errorDialogTitle,
            text = { ErrorDialogActions(model, uiState)(currentComposer, 0) },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MomentsTimelineBody(
    state: MomentsUiState,
    model: MomentsViewModel,
    listState: androidx.compose.foundation.lazy.LazyListState,
    padding: androidx.compose.foundation.layout.PaddingValues,
    commentingMoment: MutableState<String?>,
    commentText: MutableState<String>,
    replyTarget: MutableState<MomentComment?>,
    momentToDelete: MutableState<Moment?>,
    commentToDelete: MutableState<Pair<Moment, MomentComment>?>,
    galleryImages: MutableState<Pair<List<String>, Int>?>,
) {
    val refreshing = state.loading && state.moments.isNotEmpty()
    val pullState = rememberPullRefreshState(refreshing, MomentsViewModelAction(model, 6))
    Box(Modifier.fillMaxSize().padding(padding).pullRefresh(pullState)) {
        if (state.loading && state.moments.isEmpty()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else if (state.moments.isEmpty()) {
            EmptyState("📷", "还没有朋友圈动态", "分享生活，记录点滴", Modifier.align(Alignment.Center))
        } else {
            LazyColumn(Modifier.fillMaxSize(), listState) {
                items(state.moments, key = { it.id }) { moment ->
                    val commenting = commentingMoment.value == moment.id
                    val replyTo = replyTarget.value
                    MomentCardView(
                        moment = moment,
                        myId = model.myId,
                        urlOf = { path -> model.resolveUrl(path) ?: path },
                        onLike = { model.toggleLike(moment) },
                        onComment = { commentingMoment.value = moment.id; replyTarget.value = null; commentText.value = "" },
                        onLongPress = MomentOwnerAction(moment, model, momentToDelete),
                        commenting = commenting,
                        commentText = if (commenting) commentText.value else "",
                        onCommentChange = { commentText.value = it },
                        onSend = {
                            model.comment(moment, commentText.value, replyTo?.user_id)
                            commentText.value = ""
                            replyTarget.value = null
                            commentingMoment.value = null
                        },
                        onShowAllComments = { model.loadAllComments(moment) },
                        onImageClick = { index -> galleryImages.value = moment.images to index },
                        onReply = { comment -> commentingMoment.value = moment.id; replyTarget.value = comment; commentText.value = "" },
                        hint = if (commenting && replyTo != null) "回复 ${replyTo.username}" else "评论",
                        onDeleteComment = { comment -> commentToDelete.value = moment to comment },
                    )
                    HorizontalDivider(thickness = 6.dp, color = Color(0x11000000))
                }
                if (state.loadingMore) item { with(DismissAction) { invoke() } }
            }
        }
        PullRefreshIndicator(refreshing, pullState, Modifier.align(Alignment.TopCenter))
    }
}

/** One moment: author, text, images, time, like and comment buttons, the likes, the comments, the comment field. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MomentCardView(
    moment: Moment,
    myId: String,
    urlOf: (String) -> String,
    onLike: () -> Unit,
    onComment: () -> Unit,
    onLongPress: () -> Unit,
    commenting: Boolean,
    commentText: String,
    onCommentChange: (String) -> Unit,
    onSend: () -> Unit,
    onShowAllComments: () -> Unit,
    onImageClick: (Int) -> Unit,
    onReply: (MomentComment) -> Unit,
    hint: String,
    onDeleteComment: (MomentComment) -> Unit,
) {
    Column(Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongPress, onClick = {}).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val user = moment.author.username
            InitialAvatar(user.ifBlank { "?" }, 40.dp, urlOf(moment.author.avatar))
            Spacer(Modifier.width(10.dp))
            Text(user.ifBlank { "未命名" }, color = AppColors.nameColor, style = MaterialTheme.typography.bodyMedium)
        }
        if (moment.content.isNotBlank()) {
            Spacer(Modifier.size(6.dp))
            Text(moment.content, style = MaterialTheme.typography.bodyLarge)
        }
        if (moment.images.isNotEmpty()) {
            Spacer(Modifier.size(8.dp))
            MomentImageGrid(moment.images, urlOf, onImageClick)
        }
        Spacer(Modifier.size(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(TimeFormat.formatTime(moment.created_at), Modifier.weight(1f), color = AppColors.secondaryText, fontSize = TextStyles.timeSize)
            TextButton(onLike, content = LikeButtonContent(moment))
            TextButton(onComment, content = DismissAction.commentButtonLabel)
        }
        if (moment.likes.isNotEmpty()) {
            Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(ChatShapes.cornerRadius)).background(Color(0x11000000)).padding(8.dp)) {
                Text("❤ " + moment.likes.joinToString("，") { it.username }, color = AppColors.nameColor, fontSize = TextStyles.commentSize)
            }
        }
        for (comment in moment.comments) {
            val isMine = comment.user_id == myId && myId.isNotEmpty()
            Row(
                Modifier.fillMaxWidth().padding(vertical = 2.dp).combinedClickable(
                    onClick = MomentCommentClick(0, onReply, isMine, comment),
                    onLongClick = MomentCommentClick(1, onDeleteComment, isMine, comment),
                ),
            ) {
                Text(comment.username.ifBlank { "用户" }, color = AppColors.nameColor, fontSize = TextStyles.commentSize)
                if (comment.reply_to_username.isNotBlank()) {
                    Text(" 回复 ", color = AppColors.secondaryText, fontSize = TextStyles.commentSize)
                    Text(comment.reply_to_username, color = AppColors.nameColor, fontSize = TextStyles.commentSize)
                }
                Text("：", color = AppColors.nameColor, fontSize = TextStyles.commentSize)
                Text(comment.content, fontSize = TextStyles.commentSize, maxLines = 4, overflow = TextOverflow.Ellipsis)
            }
        }
        if (moment.commentCount > moment.comments.size) {
            TextButton(onShowAllComments) { MomentCommentsMore(moment, 1)(this, currentComposer, 0) }
        }
        if (commenting) {
            Spacer(Modifier.size(6.dp))
            val focusRequester = remember { FocusRequester() }
            LaunchedEffect(Unit) { FocusEffect(focusRequester, null)(this) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    commentText, onCommentChange, Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = { Text(hint) }, singleLine = true,
                )
                TextButton(onSend, enabled = commentText.isNotBlank(), content = DismissAction.sendButtonLabel)
            }
        }
    }
}

/** A moment's images: one shown large, more in rows of three; a tap opens the gallery at that image. */
@Composable
private fun MomentImageGrid(images: List<String>, urlOf: (String) -> String, onImageClick: (Int) -> Unit) {
    val shape = RoundedCornerShape(ChatShapes.cornerRadius)
    if (images.size == 1) {
        AsyncImage(
            urlOf(images[0]), "图片",
            Modifier.widthIn(max = 220.dp).heightIn(max = 280.dp).clip(shape).clickable { onImageClick(0) },
            contentScale = ContentScale.Fit,
        )
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        images.chunked(3).forEachIndexed { rowIndex, row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.forEachIndexed { column, path ->
                    val index = rowIndex * 3 + column
                    AsyncImage(
                        urlOf(path), "图片",
                        Modifier.weight(1f).aspectRatio(1f).clip(shape).clickable { onImageClick(index) },
                        contentScale = ContentScale.Crop,
                    )
                }
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** The compose screen's body (the text, the images, who can see it): as the lowered screen's MomentComposeContent draws it. */
@Composable
internal fun MomentComposeBody(
    model: MomentComposeViewModel,
    uiState: State<MomentComposeUiState>,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<String, List<Uri>>,
    padding: androidx.compose.foundation.layout.PaddingValues,
) {
    val state = uiState.value
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        OutlinedTextField(
            state.content, model::onContentChange, Modifier.fillMaxWidth().heightIn(min = 120.dp),
            placeholder = { Text("这一刻的想法…") },
        )
        Spacer(Modifier.size(12.dp))
        (state.images.map { it as String? } + if (state.images.size < 9) listOf(null) else emptyList()).chunked(3).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                row.forEach { image ->
                    Box(Modifier.weight(1f).padding(2.dp).aspectRatio(1f).clip(RoundedCornerShape(ChatShapes.cornerRadius))) {
                        if (image == null) {
                            Box(
                                Modifier.fillMaxSize().background(Color(0x11000000)).clickable { launcher.launch("image/*") },
                                contentAlignment = Alignment.Center,
                            ) { Text("＋", color = AppColors.secondaryText) }
                        } else {
                            AsyncImage(image, "已选图片", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                            Text(
                                "✕", Modifier.align(Alignment.TopEnd).clickable { model.removeImage(Uri.parse(image)) }.padding(horizontal = 6.dp),
                                color = Color.White,
                            )
                        }
                    }
                }
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        Spacer(Modifier.size(12.dp))
        Text("谁可以看", color = AppColors.secondaryText)
        listOf("public" to "公开", "include" to "部分可见", "exclude" to "不给谁看").forEach { (value, label) ->
            Row(Modifier.fillMaxWidth().clickable { model.setVisibility(value) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(state.visibility == value, { model.setVisibility(value) })
                Text(label)
            }
        }
        if (state.visibility != "public") {
            TextButton(ComposeViewModelAction(model, 1)) {
                Text(
                    if (state.visibility == "include") "选择可见好友 (${state.visibleTo.size})" else "选择不给谁看 (${state.visibleTo.size})",
                    color = AppColors.primary,
                )
            }
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
