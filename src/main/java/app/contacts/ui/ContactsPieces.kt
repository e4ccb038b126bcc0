package app.contacts.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.runComposable
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.UserDetail
import com.dorlatra.app.feature.contacts.ContactsViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

// The contacts part's pieces that its restart lambdas, builders and buttons name (the lowered forms take the
// composer and run the plain composables).

/** The holder the lowered contacts pieces name: the blocked list's and the icon button's lowered forms. */
object ContactsPieces {
    /** The static formatter that some lowered actions touch (a leftover of the holder's initialiser). */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /** The blocked users' list, as its restart lambda calls it. */
    fun BlockedContent(
        items: List<Contact>,
        selectedIds: Set<String>,
        onSelectionChange: (Set<String>) -> Unit,
        onUnblockClick: (Contact) -> Unit,
        onDeleteClick: (Contact) -> Unit,
        onBlockClick: (Contact) -> Unit,
        onRowClick: (Contact) -> Unit,
        `$composer`: Composer?,
        `$changed`: Int,
    ) = runComposable(`$composer`!!) {
        // The !! throws a NullPointerException if no composer is passed.
        app.contacts.ui.BlockedContent(items, selectedIds, onSelectionChange, onUnblockClick, onDeleteClick, onBlockClick, onRowClick)
    }

    /** An icon button in [tint]. */
    @Suppress("UNUSED_PARAMETER")
    fun IconContent(icon: ImageVector, tint: Color, contentDescription: String?, surfaceRole: Int, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) { IconButton(onClick) { Icon(icon, contentDescription, tint = tint) } }

    /** An entry row of the contacts tab (新的朋友, 群聊 ...): the icon in [tint], the title, the badge when [count] > 0. */
    @Suppress("UNUSED_PARAMETER")
    fun EntryRow(icon: ImageVector, tint: Color, title: String, count: Int, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            // clickable comes before padding, so the padding is part of the touch area.
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, null, tint = tint)
                Spacer(Modifier.width(12.dp))
                Text(title, Modifier.weight(1f))
                // Zero or a negative count shows no badge.
                if (count > 0) Badge { Text(count.toString()) }
            }
        }

    /**
     * The A–Z contact list with the sticky letters and the index bar, as the contacts tab's lowered body calls it: the
     * rows by [ContactListItemContent] ([avatarOf] resolves an avatar, [onClick] opens the chat); a long press offers
     * 设置备注 ([onRemark]), 加入黑名单 ([onBlock]) and 删除好友 ([onDelete]); the ids of [onlineIds] are marked online.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNUSED_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun ContactList(
        contacts: List<Contact>,
        onlineIds: Set<String>,
        avatarOf: (Any) -> Any?,
        onClick: (Any) -> Any?,
        onRemark: kotlin.jvm.functions.Function1<Any?, Unit>,
        onBlock: kotlin.jvm.functions.Function1<Any?, Unit>,
        onDelete: kotlin.jvm.functions.Function1<Any?, Unit>,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        // Sorts by lower-cased display name, groups by indexLetter, then toSortedMap. The sorted
        // keys give letter order and let headMap work below. Recomputed only when contacts changes
        // by equals.
        val sections = remember(contacts) { contacts.sortedBy { it.displayName.lowercase() }.groupBy { indexLetter(it.displayName) }.toSortedMap() }
        // Holds the contact whose long-press menu is open; null means no menu. Only one menu can
        // be open at a time.
        val menuFor = remember { mutableStateOf<Contact?>(null) }
        // The index bar scrolls this same state, so the list and the bar must share it.
        val listState = rememberLazyListState()
        // Scrolls launched from the index bar run in this scope, which is cancelled when the list
        // leaves composition.
        val scope = rememberCoroutineScope()
        Box(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                sections.forEach { (letter, group) ->
                    stickyHeader(key = "header-$letter") { CharacterHeader(letter) }
                    // Only non-blank avatar URLs reach avatarOf, and its result is cast to
                    // String?, so any other result type throws. A long press stores the contact in
                    // menuFor.
                    val rows = ContactListItemContent(
                        group, onlineIds, { url -> url?.takeIf { it.isNotBlank() }?.let { avatarOf(it) as String? } },
                        { onClick(it) }, { menuFor.value = it }, { onBlock.invoke(it) }, { onDelete.invoke(it) },
                    )
                    // Keys are contact ids, so rows keep their state across changes. Ids must be
                    // unique in the whole list and must not equal a "header-" key, because
                    // LazyColumn rejects duplicate keys.
                    items(group.size, key = { group[it].id }) { index ->
                        val contact = group[index]
                        Box {
                            with(rows) { invoke(index) }
                            // Each item clears menuFor before running its callback, so the menu
                            // closes whatever the callback does.
                            DropdownMenu(menuFor.value == contact, { menuFor.value = null }) {
                                DropdownMenuItem({ Text("设置备注") }, { menuFor.value = null; onRemark.invoke(contact) })
                                DropdownMenuItem({ Text("加入黑名单") }, { menuFor.value = null; onBlock.invoke(contact) })
                                DropdownMenuItem({ Text("删除好友") }, { menuFor.value = null; onDelete.invoke(contact) })
                            }
                        }
                    }
                }
            }
            // Placed after the LazyColumn in the Box, so the index bar draws over the rows at the
            // right edge.
            Column(Modifier.align(Alignment.CenterEnd).padding(end = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                sections.keys.forEach { letter ->
                    Text(letter.toString(), fontSize = 11.sp, color = AppColors.secondaryText, modifier = Modifier.clickable {
                        // each earlier section's header and rows
                        val index = sections.headMap(letter).values.sumOf { it.size + 1 }
                        // Example: with sections A (3 contacts) and B (2), tapping C gives
                        // (3+1)+(2+1) = 7, which is C's header. headMap excludes the tapped letter
                        // itself.
                        scope.launch { ScrollToItemTask(listState, index).run() }
                    }.padding(horizontal = 4.dp, vertical = 1.dp))
                }
            }
        }
    }
}

/** A scanned user's row: avatar, name and whether the user is a friend already or asked. */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER")
fun UserDetailItem(user: UserDetail, isFriend: Boolean, isPending: Boolean, onClick: () -> Unit, onLongClick: (() -> Unit)?, composer: Composer, changed: Int) =
    runComposable(composer) {
        Row(
            Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank username shows "?", and a blank avatar URL is passed as null.
            InitialAvatar(user.username.ifBlank { "?" }, 48.dp, user.avatar.takeIf { it.isNotBlank() })
            Spacer(Modifier.width(12.dp))
            Text(user.username, Modifier.weight(1f), color = AppColors.textPrimary)
            // Friend takes precedence over pending; if neither is true, no status is shown.
            if (isFriend) Text("已是好友", color = AppColors.secondaryText) else if (isPending) Text("已发送", color = AppColors.secondaryText)
        }
    }

/** A contact dialog's confirm: kind 0 blocks the contact, any other deletes it; then the dialog closes. */
class ConfirmDialogAction(
    private val viewModel: ContactsViewModel,
    private val contact: Contact,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 blocks; every other value deletes the contact.
        if (kind == 0) viewModel.block(contact) else viewModel.deleteContact(contact)
        // The dialog closes right after the call is issued, whatever its outcome.
        state.value = false
    }
}

/** [callback] with [contact] (kind: which row action). */
class ContactActionCallback(private val callback: (Contact) -> Unit, private val contact: Contact, private val kind: Int) : () -> Unit {
    /**
     * Calls callback with the contact captured at construction, whatever kind is.
     */
    override fun invoke() = callback(contact)
}

/** The contacts dialogs' labels. */
object ContactsLambdas {
    val blockConfirmLabel: @Composable RowScope.() -> Unit = { Text("确定") }
    val deleteConfirmLabel: @Composable RowScope.() -> Unit = { Text("删除", color = Color(0xFFFA5151)) }

    // the lowered top bar and remark dialog (chat ScreenLambda 1 and 2, TopBarActionsLambda 1)
    val title: @Composable () -> Unit = { Text("通讯录") }
    val remarkSaveLabel: @Composable RowScope.() -> Unit = { Text("保存") }
    val firstActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, "搜索") }
    val secondActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.PersonAdd, "添加朋友") }

    // the contacts tab's empty state (ContactsScreenLambda)
    val emptyActionContent: @Composable RowScope.() -> Unit = { Text("重试") }

    // the remark dialog's dismiss (compose.screens.ScreenSlotLambda 14)
    val remarkButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }

    // the block and delete dialogs' dismiss (auth ScreenContentLambda 9 and 8)
    val blockDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val deleteDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** The remark dialog's placeholder. */
object ContactsComposables {
    val remarkPlaceholder: @Composable () -> Unit = { Text("备注名") }
}

/** The add-friend sheet's buttons' labels. */
object AddFriendComposables {
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("发送") }
    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** A letter's sticky header of the A–Z list. */
@Composable
fun CharacterHeader(letter: Char) {
    // The opaque background keeps rows that scroll under the sticky header from showing through.
    Text(
        letter.toString(),
        color = AppColors.secondaryText,
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF2F2F2)).padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/** A contact's row of the A–Z list (a click: [onMoreClick]; a blocked contact is marked). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContactItemContent(
    contact: Contact,
    isBlocked: Boolean,
    onBlockClick: (Contact) -> Unit,
    onUnblockClick: (Contact) -> Unit,
    onRemarkClick: (Contact) -> Unit,
    onMoreClick: (Contact) -> Unit,
    onDeleteClick: (Contact) -> Unit,
) {
    // A click anywhere on the row calls onMoreClick with this contact.
    Row(
        Modifier.fillMaxWidth().clickable { onMoreClick(contact) }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialAvatar(contact.displayName.ifBlank { "?" }, 40.dp, contact.avatar.takeIf { it.isNotBlank() })
        Spacer(Modifier.width(12.dp))
        Text(contact.displayName, Modifier.weight(1f))
        if (isBlocked) Text("已拉黑", color = AppColors.secondaryText, fontSize = 12.sp)
    }
}

/** A contact's row: a click, a long press; an online contact is marked. */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContactRow(contact: Contact, isOnline: Boolean, avatar: String?, onClick: () -> Unit, onLongPress: () -> Unit, onBlock: () -> Unit, onDelete: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongPress).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // avatar is passed as it is, because the caller already turns blank URLs into null.
        InitialAvatar(contact.displayName.ifBlank { "?" }, 40.dp, avatar)
        Spacer(Modifier.width(12.dp))
        Text(contact.displayName, Modifier.weight(1f))
        if (isOnline) Text("在线", color = AppColors.Primary, fontSize = 12.sp)
    }
}

/** The settings' switch row in the order the restart wrapper passes it (title, subtitle, checked, onToggle). */
@Composable
fun SettingsToggleRow(title: String, subtitle: String, checked: Boolean, onToggle: (Boolean) -> Unit) =
    app.settings.ui.ToggleRow(title, checked, subtitle, onToggle)
