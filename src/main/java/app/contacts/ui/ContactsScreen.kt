package app.contacts.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel

/** A contact's letter in the A–Z list: the first letter of its shown name, "#" for any other first character. */
internal fun indexLetter(name: String): Char = name.firstOrNull()?.uppercaseChar()?.takeIf { it in 'A'..'Z' } ?: '#'

/**
 * The contacts tab: the top bar, the body (the lowered [ContactsScreenLambda]: the entry rows with the requests'
 * badge, the spinner, the empty state with retry, the A–Z list of ContactsPieces.ContactList, the error for 2.5 s), and
 * the remark, block and delete dialogs of the contact that the list's long-press menu names; a contact's chat opens
 * once it is known.
 */
@Composable
fun ContactsScreen(
    onNavigateToChat: (ConversationTarget) -> Unit,
    onNavigateToAddFriend: () -> Unit,
    onNavigateToRequests: () -> Unit,
    onNavigateToCreateGroup: () -> Unit,
    onNavigateToBlocked: () -> Unit,
    onNavigateToFriendLabels: () -> Unit,
    onNavigateToSearch: () -> Unit,
    viewModel: ContactsViewModel = hiltViewModel(),
) {
    // The chat to open, set by the view model once a contact's conversation is known; null when
    // there is none to open.
    val openChat by viewModel.openChat.collectAsStateWithLifecycle()
    LaunchedEffect(openChat) {
        openChat?.let {
            // Cleared before navigating, so a later recomposition or a return to this tab does not
            // open the same chat again.
            viewModel._openChat.value = null
            onNavigateToChat(it)
        }
    }
    // Passed on as a State, not its value, so the body reads the current state without this screen
    // reading it.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The contact each dialog is open for, and null while that dialog is closed. The values are
    // held as Any? and cast back to Contact below.
    val remarkFor = remember { mutableStateOf<Any?>(null) }
    val blockFor = remember { mutableStateOf<Any?>(null) }
    val deleteFor = remember { mutableStateOf<Any?>(null) }

    // The dialogs follow the Scaffold, so they are composed after the list and drawn over it.
    Scaffold(
        topBar = {
            TopBar(title = "通讯录", actions = {
                TextButton(onNavigateToSearch) { Text("搜索") }
                TextButton(onNavigateToAddFriend) { Text("添加朋友") }
            })
        },
        content = ContactsScreenLambda(
            onNavigateToRequests, onNavigateToCreateGroup, onNavigateToFriendLabels, onNavigateToBlocked, uiState, viewModel::load, viewModel,
            remarkFor, blockFor, deleteFor,
        ) as @Composable (PaddingValues) -> Unit,
    )

    (remarkFor.value as Contact?)?.let { contact ->
        val text = remember(contact) { mutableStateOf(contact.remark.orEmpty()) }
        // The draft is remembered per contact. Opening the dialog for another contact starts from
        // that contact's remark, or from empty when it has none.
        AlertDialog(
            onDismissRequest = { remarkFor.value = null },
            title = { Text("设置备注") },
            text = { RemarkFieldContent(text) },
            confirmButton = { TextButton({ viewModel.setRemark(contact, text.value); remarkFor.value = null }) { Text("保存") } },
            dismissButton = { TextButton({ remarkFor.value = null }) { Text("取消") } },
        )
    }
    (blockFor.value as Contact?)?.let { contact ->
        AlertDialog(
            onDismissRequest = { blockFor.value = null },
            title = { Text("加入黑名单") },
            text = { Text("加入黑名单后，将不再收到「${contact.displayName}」的消息。") },
            confirmButton = { TextButton({ viewModel.block(contact); blockFor.value = null }) { Text("确定") } },
            dismissButton = { TextButton({ blockFor.value = null }) { Text("取消") } },
        )
    }
    (deleteFor.value as Contact?)?.let { contact ->
        AlertDialog(
            onDismissRequest = { deleteFor.value = null },
            title = { Text("删除好友") },
            text = { Text("确认删除好友「${contact.displayName}」？将同时删除聊天记录。") },
            confirmButton = { TextButton({ viewModel.deleteContact(contact); deleteFor.value = null }) { Text("删除", color = Color(0xFFFA5151)) } },
            dismissButton = { TextButton({ deleteFor.value = null }) { Text("取消") } },
        )
    }
}

/** Route "contacts" (the tab) as RouteContent (kind 26) calls it, under its facade name. */
fun ContactsScreen(
    onNavigateToChat: (ConversationTarget) -> Unit,
    onNavigateToAddFriend: () -> Unit,
    onNavigateToRequests: () -> Unit,
    onNavigateToCreateGroup: () -> Unit,
    onNavigateToBlocked: () -> Unit,
    onNavigateToFriendLabels: () -> Unit,
    onNavigateToSearch: () -> Unit,
    composer: Composer,
) = runComposable(composer) {
    // Forwards to the composable, so the view model is the default hiltViewModel() of the calling
    // destination.
    ContactsScreen(onNavigateToChat, onNavigateToAddFriend, onNavigateToRequests, onNavigateToCreateGroup, onNavigateToBlocked, onNavigateToFriendLabels, onNavigateToSearch)
}

/** Route "addFriend" as RouteContent (kind 14) calls it: the add-friend screen. */
fun AddFriendScreen(onBack: () -> Unit, onOpenChat: (ConversationTarget) -> Unit, composer: Composer) =
    runComposable(composer) { AddFriendScreen(onBack, onOpenChat) }

/** Route "blocked" as RouteContent (kind 16) calls it. */
fun BlockedScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { BlockedScreen(onNavigateBack) }

/** Route "requests" as RouteContent (kind 17) calls it. */
fun FriendRequestsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { FriendRequestsScreen(onNavigateBack) }

/** Route "createGroup" as RouteContent (kind 18) calls it: the new group's chat opens as a target (GroupChatNavigation). */
fun CreateGroupScreen(onNavigateBack: () -> Unit, onGroupCreated: (ConversationTarget) -> Unit, composer: Composer) =
    runComposable(composer) { CreateGroupScreen(onNavigateBack, onCreated = { onGroupCreated(ConversationTarget(it.id, it.name, "")) }) }
