/*
 * Shows the messages that mention the current user and asks for more as the list scrolls toward
 * its end. MentionsScreen collects the ViewModel's state and runs ViewModelActionRef kind 5 on the
 * ViewModel. It also watches a derived near-end flag to call loadMore. The body shows a spinner,
 * an empty state or the list, depending on that state. Each row is a MentionRow whose click action
 * hands the conversation and message ids to onOpenChat. The objects and the route function at the
 * end expose the same screen and row in the composer-taking form that lowered callers use.
 */
package app.chat.ui

import app.compose.runComposable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.forgot.ClickAction
import app.ui.components.EmptyState
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.MentionItem
import com.dorlatra.app.feature.chat.MentionsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The messages that @mention me (route "mentions"), newest first, 20 a page, the next page as the list's end
 * comes near; a row opens its chat ([onOpenChat] gets the conversation's and the message's ids).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MentionsScreen(
    onBack: () -> Unit,
    onOpenChat: (String, String) -> Unit,
    viewModel: MentionsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Keying remember on listState keeps one derived flag per list state. derivedStateOf changes
    // the flag only when isNearEnd's answer flips, so the effect below does not restart on every
    // scroll offset.
    val nearEnd = remember(listState) { IsNearListEndLambda(0, listState).let { near -> derivedStateOf { near.isNearEnd() } } }
    // Keyed on the ViewModel, this runs when the screen first composes and again only if a
    // different ViewModel is passed.
    LaunchedEffect(viewModel) { ViewModelActionRef(viewModel, 5)() }
    // The effect restarts each time the flag changes but calls loadMore only when it turns true.
    // Staying near the end does not ask again until the flag drops to false and rises once more.
    LaunchedEffect(nearEnd.value) { if (nearEnd.value) viewModel.loadMore() }
    Scaffold(
        topBar = {
            TopAppBar(title = MentionsLambdas.title, navigationIcon = { IconButton(onBack, content = MentionsLambdas.icon) })
        },
    ) { padding ->
        val state = uiState.value
        when {
            // The full-screen spinner shows only while loading with no items. Once items exist, a
            // further load keeps the list visible.
            state.loading && state.items.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), Alignment.Center) {
                CircularProgressIndicator()
            }
            // Reached when nothing is loading and there are no items; EmptyState gets the error,
            // which may be null.
            state.items.isEmpty() -> EmptyState("@", "暂无@我的消息", state.error, Modifier.padding(padding))
            else -> LazyColumn(Modifier.fillMaxSize().padding(padding), listState) {
                messageListBuilder(uiState) { _, mention ->
                    MentionRow(mention, remember(mention, onOpenChat) { ClickAction(14, onOpenChat, mention) })
                    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)
                }
            }
        }
    }
}

/** One mention: who, when, and the message. */
@Composable
fun MentionRow(item: MentionItem, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            Text(item.senderName, color = AppColors.link, fontSize = TextStyles.fontSize)
            // mentionTime formats epoch seconds as month-day hour:minute in the device's locale. A
            // time of zero or below shows as an empty string.
            Text(mentionTime(item.created_at), color = AppColors.TextHint, fontSize = TextStyles.captionSize)
        }
        Spacer(Modifier.height(4.dp))
        // Long messages are cut to two lines and end with an ellipsis.
        Text(item.content, fontSize = TextStyles.bodySize, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** The list's footer while the next page loads. */
@Composable
fun MentionsFooter() {
    Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    }
}

/** A message's time (epoch seconds). */
private fun mentionTime(seconds: Long): String =
    if (seconds <= 0) "" else SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))

/** The mention row in the form the lowered list items (ListItemLambda kind 1) call it. */
object MentionItemRow {
    // @JvmStatic lets callers reach it as a static method of MentionItemRow. The body names
    // app.chat.ui.MentionRow in full because inside this object the plain name would resolve to
    // this function itself.
    @JvmStatic
    fun MentionRow(item: MentionItem, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { app.chat.ui.MentionRow(item, onClick) }
}

/** The mentions screen's back icon and title. */
object MentionsLambdas {
    val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val title: @Composable () -> Unit = { Text("@我的消息") }
}

/** Route "mentions" as RouteContent (kind 20) calls it. */
fun MentionsRouteContent(onNavigateBack: () -> Unit, onOpenChat: (String, String) -> Unit, composer: Composer) =
    runComposable(composer) { MentionsScreen(onNavigateBack, onOpenChat) }
