/*
 * Builds the profile tab. ProfileScreen reads state from a profile view model and an update view
 * model, then hands that state and the navigation callbacks to ProfileEditScreen. It draws dialogs
 * and a bottom sheet on top of that content. Each overlay is gated by a local boolean that a
 * callback in the content sets to true and that the overlay's own confirm or dismiss path sets
 * back to false. Account switching, phone changes and logout-all go back to ProfileViewModel
 * calls. The smaller composables are building blocks sized from AppTheme constants, so rows,
 * dividers and cards line up.
 */
package app.profile.ui

import app.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import app.compose.rememberRipple
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.dorlatra.app.R
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.delay
import app.update.dialog.UpdatePromptSystemDialog

/**
 * Bottom sheet that lists the stored accounts and lets the user switch, add or log out. It holds
 * no state of its own, so the caller decides whether tapping an account or the add button also
 * closes the sheet. With an empty list it shows only a login button and skips the account list and
 * the logout button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSwitchSheet(
    accounts: List<data.repository.ProfileRepository.Account>,
    activeAccountId: String?,
    onSwitch: (data.repository.ProfileRepository.Account)->Unit, onLogout: (data.repository.ProfileRepository.Account)->Unit,
    onOpenLogin: ()->Unit,
    onDismiss: ()->Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
    ) {
        // The bottom padding keeps the last button clear of the sheet's lower edge.
        Column(Modifier.fillMaxWidth().padding(bottom = 18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier.padding(horizontal = 14.dp, vertical = 6.dp).clip(RoundedCornerShape(99.dp)).background(Color.Black.copy(.04f)).border(0.5.dp, Color.White, RoundedCornerShape(99.dp)),
            ) { Text("主畫面", fontSize = 13.sp, color = Color.Black.copy(.65f)) }
            Spacer(Modifier.height(14.dp))
            GlassIconButton(
                R.drawable.vx_glass_add, onClick = onOpenLogin, buttonSize = 52.dp,
                modifier = Modifier.shadow(9.dp, CircleShape, ambientColor = Color(0xFF0A84FF).copy(.28f), spotColor = Color(0xFF0A84FF).copy(.28f)),
                fill = Color(0xFF0A84FF), border = Color(0xFF0064D2), outlineWidth = .9f, content = Color.White, iconSize = 26.dp
            )
            Spacer(Modifier.height(10.dp))
            Text("添加帳號", fontWeight = FontWeight.Black, fontSize = 14.sp)
            // The hint text and the branch below both test the same emptiness, so the hint always
            // matches the controls shown under it.
            Text(if (accounts.isEmpty()) "登入或註冊後自動顯示" else "點帳號切換，或新增其他帳號", fontSize = 12.sp, color = Color(0xFF595959))
            if (accounts.isEmpty()) {
                Spacer(Modifier.height(12.dp))
                VxButton(title = "登入", variant = VxButtonVariant.Primary, onClick = onOpenLogin)
            } else {
                Spacer(Modifier.height(16.dp))
                LazyColumn(contentPadding = PaddingValues(horizontal = 18.dp, vertical = 0.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Lazy list keys must be unique, so two accounts sharing an id would break the
                    // list. Keying by id also keeps each row's state tied to its account when the
                    // list is reordered.
                    items(accounts, key = { it.id }) { a ->
                        val active = activeAccountId == a.id
                        // The caller's clip and clickable come before VxCard's own modifiers, so
                        // the ripple is clipped to 14 dp rather than the card radius.
                        VxCard(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).clickable{ onSwitch(a) }) {
                            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                // Falls back to the avatar field only when avatarUrl is an empty
                                // string, so a non-empty avatarUrl always wins.
                                AvatarView(a.name, 42.dp, image = null, imageUrl = a.avatarUrl.ifEmpty{ a.avatar })
                                Column(Modifier.weight(1f)) {
                                    Text(a.name, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 15.sp, fontWeight = FontWeight.Black)
                                    Spacer(Modifier.height(2.dp))
                                    Text(a.email, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 12.sp, color = Color(0xFF595959))
                                }
                                // Only the account whose id equals activeAccountId gets the accent
                                // label. With a null activeAccountId, every row shows the switch
                                // label.
                                Text(if (active) "已登入" else "切換", fontSize = 13.sp, color = if (active) Color(0xFF0A84FF) else Color.Black.copy (.65f), fontWeight = FontWeight.Black)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Logs out the active account, not a tapped one. If no listed account matches
                // activeAccountId, including when it is null, firstOrNull returns null and the
                // click does nothing.
                VxButton(title = "退出此帳號", variant = VxButtonVariant.Destructive, onClick = { accounts.firstOrNull { it.id == activeAccountId }?.let(onLogout) })
            }
        }
    }
}

/**
 * Dialog that collects a new phone number and the password. It passes them to onConfirm and leaves
 * closing to the caller. While changing is true, every input, the confirm button, the cancel
 * button and outside-tap dismissal are disabled, so the request in flight cannot be edited or
 * abandoned from here.
 */
@Composable
fun ChangePhoneDialog(currentPhone: String, changing: Boolean, onConfirm: (String, String)->Unit, onDismiss: ()->Unit) {
    // These fields are remembered only while the dialog is in composition, so reopening the dialog
    // starts them empty again.
    var newPhone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }

    // Only the phone is trimmed before the length check. For example, "  12345 " trims to 5
    // characters and is rejected, while "123456" passes once the password has a non-blank
    // character. The password is sent untrimmed.
    val canConfirm = newPhone.trim().length >= 6 && password.isNotBlank()

    // An outside tap or back press is ignored while changing is true, matching the disabled cancel
    // button.
    AlertDialog(
        onDismissRequest = { if (!changing) onDismiss() },
        confirmButton = {
            Text(
                if (changing) "請稍候…" else "確認更換",
                color = if (canConfirm && !changing) AppTheme.ACCENT else AppTheme.TEXT2
                ,
                modifier = Modifier.clickable(enabled = canConfirm && !changing) { onConfirm(newPhone.trim(), password) }.padding(vertical = 4.dp),
            )
        },
        dismissButton = {
            Text(
                "取消",
                color = AppTheme.TEXT2,
                modifier = Modifier.clickable(enabled = !changing) { onDismiss() }.padding(vertical = 4.dp),
            )
        },
        title = {
            Text("更換手機號碼")
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text("此操作需要安全驗證，請輸入您的密碼以繼續。", fontSize = 14.sp, color = AppTheme.TEXT2)
                Text("當前手機號碼：$currentPhone", fontSize = 14.sp, color = AppTheme.TEXT2)
                // Each keystroke is stored raw. Trimming happens only in canConfirm and in the
                // value passed to onConfirm.
                OutlinedTextField(
                    value = newPhone,
                    onValueChange = { newPhone = it },
                    label = { Text("新手機號碼") },
                    singleLine = true,
                    enabled = !changing,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The trailing label toggles showPassword, which switches between plain text and
                // masked input.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text("密碼") },
                    singleLine = true,
                    enabled = !changing,
                    visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = {
                        Text("顯示", modifier = Modifier.padding(12.dp).clickable { showPassword = !showPassword })
                    },
                )
            }
        },
    )
}

/**
 * Profile tab entry point. It wires the view models to ProfileEditScreen and owns the flags for
 * every overlay drawn after the Scaffold. Overlays are emitted after the Scaffold, so they render
 * above the content. The navigation callbacks default to no-ops, so callers pass only the ones
 * they handle.
 */
@Composable
fun ProfileScreen(
    onEditProfile: () -> Unit = {},
    onMyQr: () -> Unit = {},
    onWallet: () -> Unit = {},
    onFavorites: () -> Unit = {},
    onCallHistory: () -> Unit = {},
    onSessions: () -> Unit = {},
    onSettings: () -> Unit = {},
    onAddAccount: () -> Unit = {},
    onInviteFriend: () -> Unit = {},
    collect: Boolean = true,
    profileViewModel: ProfileViewModel = hiltViewModel()
) {
    // Both flows stop being collected while the lifecycle is below STARTED, so no updates arrive
    // while the screen is in the background.
    val uiState by profileViewModel.uiState.collectAsStateWithLifecycle()
    val accounts by profileViewModel.accounts.collectAsStateWithLifecycle()
    val user = uiState.user
    // The Unit key runs load once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { profileViewModel.load() }
    // Keyed on the message, so a new message cancels any pending timer and starts a fresh 1.8
    // second wait before clearing it. A null message does nothing.
    LaunchedEffect(uiState.message) { if (uiState.message != null) { delay(1800L); profileViewModel.clearMessage() } }
    // Calls onResume on each ON_RESUME, including the first one. Nothing is undone on pause.
    LifecycleResumeEffect(Unit) {
        profileViewModel.onResume()
        onPauseOrDispose { }
    }

    // A second view model scoped like the profile one. Its silentResult flow decides whether the
    // update dialog appears.
    val updateViewModel: UpdateViewModel = hiltViewModel()
    updateViewModel.uiState.collectAsStateWithLifecycle()
    val silentResult by updateViewModel.silentResult.collectAsStateWithLifecycle()
    // The update check starts once when the screen enters composition.
    LaunchedEffect(Unit) { updateViewModel.check() }
    // Kept apart from silentResult so the dialog can be closed locally without changing the view
    // model's flow.
    var didSilent by remember { mutableStateOf(false) }
    // Reruns only when silentResult changes. A non-null value opens the update dialog and notifies
    // the view model once for that value.
    LaunchedEffect(silentResult) {
        if (silentResult != null) {
            didSilent = true
            updateViewModel.onSilent()
        }
    }

    // Each flag below is remembered, so it survives recomposition but resets when ProfileScreen
    // leaves composition.
    var showChangePhone by remember { mutableStateOf(false) }
    var showLogoutAllDialog by remember { mutableStateOf(false) }
    var showAccountSheet by remember { mutableStateOf(false) }
    // tapCount and showDropdown are owned here and passed down, so ProfileEditScreen reads and
    // changes them only through its parameters and callbacks.
    var tapCount by remember { mutableStateOf(0) }
    var showDropdown by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            Text("我", modifier = Modifier.padding(16.dp), color = AppTheme.TEXT, fontSize = 17.sp, fontWeight = FontWeight.Medium)
        },
        containerColor = AppTheme.BACKGROUND,
    ) { padding ->
        ProfileEditScreen(
            user, uiState,
            onMyQr, onWallet, onFavorites,
            profileViewModel::logout, onAddAccount, collect, onInviteFriend,
            onCallHistory, onSessions, onSettings,
            onChangePhone = { showChangePhone = true }, onLogoutAll = { showLogoutAllDialog = true },
            openAccountSheet = { showAccountSheet = true },
            showDropdown = showDropdown, onDropdownChange = { showDropdown = it },
            tapCount = tapCount, onTap = { tapCount++ },
            padding = padding,
            onEditProfile = onEditProfile,
        )
    }

    // Stays open until the dialog's callback clears didSilent.
    if (didSilent) {
        UpdatePromptSystemDialog(updateViewModel) { didSilent = false }
    }

    // The dialog is hidden only by its dismiss callback or by the callback given to changePhone.
    // Confirming alone leaves it open and disabled while uiState.changingPhone is true.
    if (showChangePhone) {
        ChangePhoneDialog(
            currentPhone = user?.phone.orEmpty(),
            changing = uiState.changingPhone,
            onConfirm = { phone, password -> profileViewModel.changePhone(phone, password) { showChangePhone = false } },
            onDismiss = { showChangePhone = false },
        )
    }

    // Confirmation for logging out everywhere. Cancel and outside taps only hide the dialog.
    if (showLogoutAllDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutAllDialog = false },
            confirmButton = {
                Text(
                    "確定",
                    color = AppTheme.ACCENT,
                    modifier = Modifier.clickable {
                        // The flag is cleared before logoutAll is called, so the dialog is gone
                        // even if the call changes what this screen shows.
                        showLogoutAllDialog = false
                        profileViewModel.logoutAll()
                    }.padding(vertical = 4.dp),
                )
            },
            dismissButton = {
                Text(
                    "取消",
                    color = AppTheme.TEXT2,
                    modifier = Modifier.clickable { showLogoutAllDialog = false }.padding(vertical = 4.dp),
                )
            },
            title = { Text("登出所有裝置") },
            text = { Text("確定要登出所有裝置上的帳號嗎？") },
        )
    }

    // Switching or adding an account closes the sheet first. Logging out leaves it open, so the
    // list refreshes in place from the accounts flow.
    if (showAccountSheet) {
        AccountSwitchSheet(
            accounts = accounts,
            activeAccountId = profileViewModel.activeAccountId,
            onSwitch = {
                showAccountSheet = false
                profileViewModel.switchAccount(it)
            },
            onLogout = { profileViewModel.removeAccount(it) },
            onOpenLogin = {
                showAccountSheet = false
                onAddAccount()
            },
            onDismiss = { showAccountSheet = false },
        )
    }
}

/**
 * Thin separator placed between settings rows.
 */
@Composable
fun RowDivider() {
    // Indented to line up with the row labels, past the icon box and its gap
    HorizontalDivider(modifier = Modifier.padding(start = AppTheme.ROW_PADDING + AppTheme.ICON_BOX + AppTheme.ICON_GAP), thickness = 0.5.dp, color = AppTheme.SEPARATOR)
}

/**
 * Section title whose start padding matches the section padding. Only a small gap sits below it,
 * so it stays close to the rows it labels.
 */
@Composable
fun SectionHeader(t: String) {
    Text(
        t,
        modifier = Modifier.fillMaxWidth().padding(start = AppTheme.SECTION_PADDING, top = AppTheme.SECTION_PADDING, bottom = AppTheme.SPACE_SMALL),
        color = AppTheme.TEXT2, fontSize = 14.sp, fontWeight = FontWeight.Medium
    )
}

/**
 * Full-width tappable row with an icon, a label, an optional trailing value and a chevron. Its
 * icon box and gap match the widths RowDivider uses for its indent. The label takes the remaining
 * width, which pushes the value and chevron to the end.
 */
@Composable
fun SettingsRow(
    iconVector: androidx.compose.ui.graphics.vector.ImageVector,
    label: String, version: String? = null, tint: Color = AppTheme.ICON, onClick: () -> Unit
) {
    // Remembered so the ripple keeps its pressed state across recompositions of the row.
    val src = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier.fillMaxWidth().height(AppTheme.ROW_HEIGHT).clickable(src, rememberRipple(true), onClick = onClick).padding(horizontal = AppTheme.ROW_PADDING),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed box keeps labels aligned even when icons differ in intrinsic size.
        Box(modifier = Modifier.size(AppTheme.ICON_BOX), contentAlignment = Alignment.Center) {
            Icon(iconVector, contentDescription = label, modifier = Modifier.size(AppTheme.ICON_SIZE), tint = tint)
        }
        Spacer(Modifier.width(AppTheme.ICON_GAP))
        Text(label, modifier = Modifier.weight(1f), color = AppTheme.TEXT, fontSize = 16.5.sp)
        // A null version skips the value entirely. A long value is cut to one line with an
        // ellipsis.
        if (version != null) {
            Text(version, modifier = Modifier.padding(end = AppTheme.SPACE_SMALL), color = AppTheme.TEXT2, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // Decorative only, so it has no content description. The icon above already uses the label
        // for accessibility.
        Icon(Icons.Rounded.ChevronRight, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppTheme.TEXT2.copy(alpha = 0.6f))
    }
}

/**
 * Rounded, bordered container used for grouped content. It lays its children out as a column from
 * the top start.
 */
@Composable
fun VxCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier is applied first, so outer effects such as padding, clicks or shadows
    // sit outside the card's clip, background and border.
    Column(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(AppTheme.CARD_RADIUS)).background(AppTheme.CARD).border(0.5.dp, AppTheme.SEPARATOR, RoundedCornerShape(AppTheme.CARD_RADIUS)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Content runs in ColumnScope, so children can use weight and alignment modifiers of the
        // column.
        content()
    }
}
