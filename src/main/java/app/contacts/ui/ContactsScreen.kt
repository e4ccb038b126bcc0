package app.contacts.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.launch

/** A contact's letter in the A–Z list: the first letter of its shown name, "#" for any other first character. */
internal fun indexLetter(name: String): Char = name.firstOrNull()?.uppercaseChar()?.takeIf { it in 'A'..'Z' } ?: '#'

/**
 * The contacts tab: the entry rows (new friends with the requests' badge, group chats, labels, blacklist), the
 * A–Z list with sticky letters and the index bar; a contact opens its private chat, a long press offers remark,
 * block and delete (each confirmed); the empty state retries; an error shows for a while.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsScreen(
    onNavigateToChat: (ConversationTarget) -> Unit,
    onNavigateToAddFriend: () -> Unit,
    onNavigateToRequests: () -> Unit,
    onNavigateToCreateGroup: () -> Unit,
    onNavigateToBlocked: () -> Unit,
    onNavigateToBelneNex: () -> Unit,
    onNavigateToSearch: () -> Unit,
    viewModel: ContactsViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val openChat by viewModel.openChat.collectAsStateWithLifecycle()
    LaunchedEffect(openChat) {
        openChat?.let {
            viewModel._openChat.value = null
            onNavigateToChat(it)
        }
    }
    state.error?.let { LaunchedEffect(it) { DelayedErrorClear(viewModel).run() } }
    val menuFor = remember { mutableStateOf<Contact?>(null) }
    val remarkFor = remember { mutableStateOf<Contact?>(null) }
    val blockFor = remember { mutableStateOf<Contact?>(null) }
    val deleteFor = remember { mutableStateOf<Contact?>(null) }
    val sections = remember(state.contacts) { state.contacts.sortedBy { it.displayName.lowercase() }.groupBy { indexLetter(it.displayName) }.toSortedMap() }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Scaffold(topBar = {
        TopBar(title = "通讯录", actions = {
            TextButton(onNavigateToSearch) { Text("搜索") }
            TextButton(onNavigateToAddFriend) { Text("添加朋友") }
        })
    }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                item(key = "entries") {
                    Column {
                        EntryRow("新的朋友", state.requestCount, onNavigateToRequests)
                        EntryRow("群聊", 0, onNavigateToCreateGroup)
                        EntryRow("好友标签", 0, onNavigateToBelneNex)
                        EntryRow("黑名单", 0, onNavigateToBlocked)
                    }
                }
                when {
                    state.loading && state.contacts.isEmpty() -> item(key = "loading") {
                        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                    state.contacts.isEmpty() -> item(key = "empty") {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                            Box(Modifier.fillMaxWidth().padding(top = 16.dp)) { EmptyState(icon = "👥", title = "暂无联系人", subtitle = "添加朋友后会显示在这里") }
                            TextButton(viewModel::load) { Text("重试") }
                        }
                    }
                    else -> sections.forEach { (letter, group) ->
                        stickyHeader(key = "header-$letter") { CharacterHeader(letter) }
                        items(group, key = { it.id }) { contact ->
                            Row(
                                Modifier.fillMaxWidth()
                                    .combinedClickable(onClick = { viewModel.startPrivateChat(contact) }, onLongClick = { menuFor.value = contact })
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                InitialAvatar(contact.displayName.ifBlank { "?" }, 40.dp, contact.avatar.takeIf { it.isNotBlank() }?.let(viewModel::resolveUrl))
                                Spacer(Modifier.width(12.dp))
                                Text(contact.displayName, Modifier.weight(1f))
                                if (contact.id in state.onlineIds) Text("在线", color = AppColors.Primary, fontSize = 12.sp)
                                Box {
                                    DropdownMenu(menuFor.value == contact, { menuFor.value = null }) {
                                        DropdownMenuItem({ Text("设置备注") }, { menuFor.value = null; remarkFor.value = contact })
                                        DropdownMenuItem({ Text("加入黑名单") }, { menuFor.value = null; blockFor.value = contact })
                                        DropdownMenuItem({ Text("删除好友") }, { menuFor.value = null; deleteFor.value = contact })
                                    }
                                }
                            }
                            HorizontalDivider(Modifier.padding(start = 68.dp), thickness = 0.5.dp)
                        }
                    }
                }
            }
            if (sections.isNotEmpty()) {
                Column(Modifier.align(Alignment.CenterEnd).padding(end = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    sections.keys.forEach { letter ->
                        Text(letter.toString(), fontSize = 11.sp, color = AppColors.secondaryText, modifier = Modifier.clickable {
                            // the entries' item, then each earlier section's header and rows
                            val index = 1 + sections.headMap(letter).values.sumOf { it.size + 1 }
                            scope.launch { ScrollToItemTask(listState, index).run() }
                        }.padding(horizontal = 4.dp, vertical = 1.dp))
                    }
                }
            }
            state.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp))
            }
        }
    }

    remarkFor.value?.let { contact ->
        val text = remember(contact) { mutableStateOf(contact.remark.orEmpty()) }
        AlertDialog(
            onDismissRequest = { remarkFor.value = null },
            title = { Text("设置备注") },
            text = { RemarkFieldContent(text) },
            confirmButton = { TextButton({ viewModel.setRemark(contact, text.value); remarkFor.value = null }) { Text("保存") } },
            dismissButton = { TextButton({ remarkFor.value = null }) { Text("取消") } },
        )
    }
    blockFor.value?.let { contact ->
        AlertDialog(
            onDismissRequest = { blockFor.value = null },
            title = { Text("加入黑名单") },
            text = { Text("加入黑名单后，将不再收到「${contact.displayName}」的消息。") },
            confirmButton = { TextButton({ viewModel.block(contact); blockFor.value = null }) { Text("确定") } },
            dismissButton = { TextButton({ blockFor.value = null }) { Text("取消") } },
        )
    }
    deleteFor.value?.let { contact ->
        AlertDialog(
            onDismissRequest = { deleteFor.value = null },
            title = { Text("删除好友") },
            text = { Text("确认删除好友「${contact.displayName}」？将同时删除聊天记录。") },
            confirmButton = { TextButton({ viewModel.deleteContact(contact); deleteFor.value = null }) { Text("删除", color = Color(0xFFFA5151)) } },
            dismissButton = { TextButton({ deleteFor.value = null }) { Text("取消") } },
        )
    }
}

@Composable
private fun EntryRow(title: String, badge: Int, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        if (badge > 0) Badge { Text(badge.toString()) }
    }
    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)
}

/** Route "contacts" (the tab) as RouteContent (kind 26) calls it, under its facade name. */
fun DateFormats(
    onNavigateToChat: (ConversationTarget) -> Unit,
    onNavigateToAddFriend: () -> Unit,
    onNavigateToRequests: () -> Unit,
    onNavigateToCreateGroup: () -> Unit,
    onNavigateToBlocked: () -> Unit,
    onNavigateToBelneNex: () -> Unit,
    onNavigateToSearch: () -> Unit,
    composer: Composer,
) = runComposable(composer) {
    ContactsScreen(onNavigateToChat, onNavigateToAddFriend, onNavigateToRequests, onNavigateToCreateGroup, onNavigateToBlocked, onNavigateToBelneNex, onNavigateToSearch)
}

/** Route "addFriend" as RouteContent (kind 14) calls it: the add-friend screen. */
fun ContactsScreen(onNavigateToChat: () -> Unit, onNavigateToFriendRequests: (ConversationTarget) -> Unit, composer: Composer) =
    runComposable(composer) { AddFriendScreen(onNavigateToChat, onNavigateToFriendRequests) }

/** Route "blocked" as RouteContent (kind 16) calls it. */
fun BlockedScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { BlockedScreen(onNavigateBack) }

/** Route "requests" as RouteContent (kind 17) calls it. */
fun FriendRequestsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { FriendRequestsScreen(onNavigateBack) }

/** Route "createGroup" as RouteContent (kind 18) calls it. */
fun CreateGroupScreen(onNavigateBack: () -> Unit, onGroupCreated: (Conversation) -> Unit, composer: Composer) =
    runComposable(composer) { CreateGroupScreen(onNavigateBack, onGroupCreated) }
