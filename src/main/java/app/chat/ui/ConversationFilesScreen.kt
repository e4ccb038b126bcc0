/*
 * Shows one conversation's shared files as a tabbed, paged list and lets the user open each one.
 * ConversationFilesScreen collects the ViewModel's uiState and draws a tab row and then a spinner,
 * an empty state or the list. Scrolling near the list's end asks the ViewModel for more. A tapped
 * row goes through openConversationFile, which either stores the image's resolved URL in the
 * preview state, shown as a dialog, or hands the file to DownloadUtils. The objects and the lambda
 * class at the end draw the same composables through runComposable for callers that pass a
 * Composer explicitly.
 */
package app.chat.ui

import app.compose.runComposable
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.forgot.ClickAction
import app.ui.components.EmptyState
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import com.dorlatra.app.data.model.ConversationFile
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import download.DownloadUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The tab the list shows (ScreenContentLambda's name). */
val ConversationFilesUiState.selectedTab: ChatTab get() = tab

/**
 * A conversation's files (route "conversationFiles/{conversationId}"): tabs by type, 30 a page with the next
 * as the list's end comes near; an image opens a preview, any other file downloads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationFilesScreen(onBack: () -> Unit, viewModel: ConversationFilesViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on listState so the helper is rebuilt only for a new list state. derivedStateOf makes
    // readers recompose only when the near-end flag flips, not on every scroll offset.
    val nearEnd = remember(listState) { IsNearListEndLambda(1, listState).let { near -> derivedStateOf { near.isNearEnd() } } }
    // Holds the resolved URL of the image being previewed. A null value means no dialog is shown.
    val preview = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // Keyed on the ViewModel, so this runs once when the screen enters composition and again only
    // if a different ViewModel instance is passed.
    LaunchedEffect(viewModel) { ViewModelActionRef(viewModel, 4)() }
    // The effect restarts whenever the flag changes but calls loadMore only on a change to true.
    // Staying at the end does not repeat the call. After a page is appended, the flag must drop
    // and rise again before the next call.
    LaunchedEffect(nearEnd.value) { if (nearEnd.value) viewModel.loadMore() }
    Scaffold(
        topBar = {
            TopAppBar(title = ConversationFilesLambdas.title, navigationIcon = { IconButton(onBack, content = ConversationFilesLambdas.icon) })
        },
    ) { padding ->
        val state = uiState.value
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The selected index comes from the tab's position in ChatTab.entries, so the tab
            // order on screen is the declaration order.
            TabRow(ChatTab.entries.indexOf(state.selectedTab)) {
                ChatTab.entries.forEach { tab ->
                    Tab(state.selectedTab == tab, ClickAction(11, viewModel, tab), text = { Text(tab.label) })
                }
            }
            when {
                // The order of these branches matters. While loading, the spinner replaces
                // everything, even items already loaded. The error text shows only when the list
                // is empty.
                state.loading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
                state.items.isEmpty() -> EmptyState("📁", "暂无文件", state.error)
                else -> LazyColumn(Modifier.fillMaxSize(), listState) {
                    // Items are keyed by file id, so ids must be unique across all loaded pages.
                    // LazyColumn throws on a duplicate key.
                    items(state.items, key = { it.id }) { file ->
                        ConversationFileItem(file, viewModel::resolveMediaUrl) { openConversationFile(context, viewModel, file, preview) }
                        // The 72.dp inset lines the divider up with the text column: 16 (row
                        // padding) + 44 (thumbnail) + 12 (spacer) = 72.
                        HorizontalDivider(Modifier.padding(start = 72.dp), thickness = 0.5.dp)
                    }
                    // The footer spinner is a separate list item, so it appears below the last
                    // file while the next page loads.
                    if (state.loadingMore) {
                        item { Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) { CircularProgressIndicator(Modifier.size(20.dp)) } }
                    }
                }
            }
        }
    }
    // The dialog is drawn outside the Scaffold so it overlays the whole screen. Dismissing it or
    // tapping the image clears preview, which removes it.
    preview.value?.let { url ->
        Dialog({ preview.value = null }) {
            AsyncImage(url, "图片预览", Modifier.fillMaxWidth().clickable { preview.value = null }, contentScale = ContentScale.Fit)
        }
    }
}

/** A file's click: an image is previewed (its address into [preview]), any other file is downloaded. */
private fun openConversationFile(context: Context, viewModel: ConversationFilesViewModel, file: ConversationFile, preview: MutableState<String?>) {
    // The URL is resolved once, before the branch, so both the preview and the download get the
    // full address.
    val url = viewModel.resolveMediaUrl(file.file_url)
    // Only the exact type "image" is previewed. Every other type, including an unknown one, goes
    // to download, named by the file's content or by "文件" when that is blank.
    if (file.type == "image") preview.value = url
    else DownloadUtils.download(context, url, file.content.ifBlank { "文件" })
}

/** One file: an image's thumbnail or a file's icon, its name, who sent it and when. */
@Composable
fun ConversationFileItem(file: ConversationFile, resolveUrl: (String) -> Any?, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the padding.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both branches use a 44.dp box, so names line up whether or not a thumbnail is shown.
        if (file.type == "image") {
            AsyncImage(resolveUrl(file.file_url), file.content, Modifier.size(44.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
        } else {
            Box(Modifier.size(44.dp).background(Color(0xFFF0F0F0), RoundedCornerShape(4.dp)), Alignment.Center) {
                Icon(Icons.Filled.Description, null, tint = AppColors.primary)
            }
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the remaining width, which the single-line ellipsis
        // below needs.
        Column(Modifier.weight(1f)) {
            Text(file.content.ifBlank { "文件" }, fontSize = TextStyles.bodySize, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Blank parts are dropped before joining, so there is no stray separator. fileTime
            // returns "" for created_at ≤ 0 and otherwise multiplies seconds by 1000 for Date. For
            // example, sender "A" with created_at 0 gives just "A".
            Text(
                listOf(file.senderName, fileTime(file.created_at)).filter { it.isNotBlank() }.joinToString("  "),
                color = AppColors.TextHint,
                fontSize = TextStyles.captionSize,
            )
        }
    }
}

/** A file's time (epoch seconds). */
private fun fileTime(seconds: Long): String =
    if (seconds <= 0) "" else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds * 1000))

/** The screen in the forms lowered code calls it: the restart of ScreenContentWrapper (kind 2). */
object ConversationFilesScreen {
    // Lets callers reach this as a static method. The ViewModel must be passed in, because this
    // path has no hiltViewModel default.
    @JvmStatic
    fun conversationFilesScreen(onBack: () -> Unit, viewModel: ConversationFilesViewModel, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { ConversationFilesScreen(onBack, viewModel) }
}

/** Route "conversationFiles/{conversationId}" as RouteContent (kind 21) calls it. */
fun ConversationFilesScreen(onNavigateBack: () -> Unit, composer: Composer) =
    runComposable(composer) { ConversationFilesScreen(onNavigateBack) }

/** A file row in the form its restart (ComposableContentWrapper kind 1) calls it. */
object ConversationFileItems {
    /**
     * A static entry point that draws one ConversationFileItem with the caller's Composer.
     */
    @JvmStatic
    fun FileItem(file: ConversationFile, resolveUrl: (String) -> Any?, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { ConversationFileItem(file, resolveUrl, onClick) }
}

/** A files tab's label, as the tab row's lowered content (ScreenContentLambda kind 1) passes it. */
class TabLabelLambda(private val tab: ChatTab, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Draws the tab's label text with the Composer it is given.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(tab.label) }
}

/** The files screen's back icon and title. */
object ConversationFilesLambdas {
    /**
     * The TopAppBar's back button content. Its description "返回" is what accessibility services
     * announce.
     */
    val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val title: @Composable () -> Unit = { Text("聊天文件") }
}
