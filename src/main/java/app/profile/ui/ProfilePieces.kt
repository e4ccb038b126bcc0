/*
 * Shared pieces of the profile screens and the "me" tab: rows, dividers, cards, avatars, buttons
 * and the tab's body. ProfileRow is the common row that the edit screen and EditTextField draw.
 * The functions that take a Composer wrap the composable ones in runComposable for callers that
 * hold a composer. ProfileEditScreen lays out the "me" tab from a User and a ProfileUiState, and
 * reaches the account sheet and logout through its own state flags, which LaunchedEffects turn
 * into callback calls. ProfileScreen.Screen picks a ProfileScreen overload by whether a ViewModel
 * was passed.
 */
package app.profile.ui

import app.ui.theme.ProfileTextColor
import app.ui.theme.AppTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import app.icons.image
import app.icons.iconLazyC
import app.icons.iconLazyD
import app.icons.iconLazyJ
import app.icons.iconLazyK
import app.icons.iconLazyN
import app.icons.iconLazyP
import app.icons.iconLazyR
import app.icons.iconLazyZ
import app.ui.components.InitialAvatar
import com.dorlatra.app.data.model.User
import com.dorlatra.app.feature.profile.ProfileViewModel

/** Which text the profile edit dialog edits. */
enum class ProfileField { NICKNAME, BIO }

/** A user's avatar: the image at [imageUrl], or the name's initial. */
@Composable
fun AvatarView(name: String, size: Dp, image: Any?, imageUrl: String) =
    InitialAvatar(name.ifBlank { "?" }, size, imageUrl.ifBlank { null })

/** A round icon button filled with [fill]. */
@Composable
fun GlassIconButton(
    @DrawableRes icon: Int, onClick: () -> Unit, buttonSize: Dp, modifier: Modifier = Modifier,
    fill: Color, border: Color, outlineWidth: Float, content: Color, iconSize: Dp,
) {
    // Modifiers apply in order: size, then the circular fill and border, then clickable, so the
    // whole buttonSize box takes taps. outlineWidth is a Float turned into dp here.
    Box(
        modifier.size(buttonSize).background(fill, CircleShape).border(outlineWidth.dp, border, CircleShape).clickable(onClick = onClick),
        Alignment.Center,
    ) { Icon(painterResource(icon), null, Modifier.size(iconSize), tint = content) }
}

/**
 * Chooses VxButton's container colour and nothing else.
 */
enum class VxButtonVariant { Primary, Destructive }

/**
 * A full-width button inset 18dp on each side; Primary takes the accent colour and Destructive
 * takes ProfileTextColor.
 */
@Composable
fun VxButton(title: String, variant: VxButtonVariant, onClick: () -> Unit) {
    // Only the container colour is passed; the content colour is buttonColors' default.
    Button(
        onClick, Modifier.padding(horizontal = 18.dp).fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(if (variant == VxButtonVariant.Primary) AppTheme.ACCENT else ProfileTextColor),
    ) { Text(title) }
}

/** A row of the profile screens: label, value, optional trailing piece; tappable when [onClick] is given. */
@Composable
fun ProfileRow(label: String, value: String?, onClick: (() -> Unit)?, trailing: (@Composable () -> Unit)?) {
    // clickable is added only when onClick is non-null, so rows without it take no taps and show
    // no ripple. Padding comes after clickable, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().background(AppTheme.CARD).let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = AppTheme.ROW_PADDING, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the spare width, which pushes the value, trailing piece
        // and chevron to the end of the row.
        Text(label, Modifier.weight(1f), color = AppTheme.TEXT, fontSize = 16.sp)
        // maxLines = 1 keeps a long value on a single line.
        if (value != null) Text(value, color = AppTheme.TEXT2, fontSize = 15.sp, maxLines = 1)
        // The 8dp gap is added only together with a trailing piece, so rows without one end
        // directly at the value.
        if (trailing != null) { Spacer(Modifier.width(8.dp)); trailing() }
        // The chevron follows onClick exactly: it is shown on tappable rows and on no others.
        if (onClick != null) Icon(Icons.Rounded.ChevronRight, null, Modifier.size(16.dp), tint = AppTheme.TEXT2)
    }
}

/** The edit screen's row as the lowered cards call it (label, value, flag, click, trailing). */
fun EditTextField(
    label: String, value: String?, flag: Boolean, onClick: (() -> Unit)?, trailing: Any?,
    composer: Composer, changed: Int, default: Int,
) = runComposable(composer) {
    // the trailing piece (a composable lambda) runs as a forced call: its lowered body then never takes its skip path
    @Suppress("UNCHECKED_CAST")
    val content = trailing as ((Composer, Int) -> Unit)?
    ProfileRow(label, value, onClick, content?.let { f -> @Composable { f(currentComposer, 1) } })
}

/**
 * Draws the same divider as ProfileMenuDivider.
 */
fun EditDivider(composer: Composer, changed: Int) = runComposable(composer) { ProfileDivider() }

/**
 * Draws the same divider as EditDivider.
 */
fun ProfileMenuDivider(composer: Composer, changed: Int) = runComposable(composer) { ProfileDivider() }

/**
 * The inset start lines the divider up with the row text instead of the card's edge.
 */
@Composable
fun ProfileDivider() = HorizontalDivider(Modifier.padding(start = AppTheme.ROW_PADDING), thickness = 0.5.dp, color = AppTheme.SEPARATOR)

/** A menu row of the "me" tab as the lowered card calls it (icon, title, subtitle, tint as a colour value). */
fun ProfileMenuItem(
    icon: ImageVector, title: String, subtitle: String?, tint: Long, onClick: () -> Unit,
    composer: Composer, changed: Int, default: Int,
) = runComposable(composer) { SettingsRow(icon, title, subtitle, onClick = onClick) }

/** The QR row's trailing icon. */
object CreateGroupQueryHandler {
    /**
     * A getter, so each read returns QrIconComposable as it is at that moment.
     */
    val qrCodeTrailing: @Composable () -> Unit get() = QrIconComposable
}

/**
 * The "me" tab's body (the restart lambda's and ProfileScreen's name for it): my card (to the profile edit), my
 * QR code, the wallet, favourites (when the server offers them), call history, devices, settings, the card with
 * invite friend and switch account, add account, log out, log out of all devices; over them the state's message.
 */
@Composable
fun ProfileEditScreen(
    user: User?,
    uiState: ProfileUiState,
    onOpenMyQr: () -> Unit,
    onOpenWallet: () -> Unit,
    onOpenFavorites: () -> Unit,
    onLogout: () -> Unit,
    onAddAccount: () -> Unit,
    collect: Boolean,
    onInviteFriend: () -> Unit,
    onCallHistory: () -> Unit,
    onSessions: () -> Unit,
    onSettings: () -> Unit,
    onChangePhone: () -> Unit,
    onLogoutAll: () -> Unit,
    openAccountSheet: () -> Unit,
    showDropdown: Boolean,
    onDropdownChange: (Boolean) -> Unit,
    tapCount: Int,
    onTap: () -> Unit,
    padding: PaddingValues,
    onEditProfile: () -> Unit = {},
) {
    // Handed to ProfileCardContent. When it becomes true, the effect below sets it back to false
    // and calls openAccountSheet.
    val sheet = remember { mutableStateOf(false) }
    // Setting it back to false first makes a later true a new key, so each request opens the sheet
    // again.
    LaunchedEffect(sheet.value) { if (sheet.value) { sheet.value = false; openAccountSheet() } }
    // Handed to LogoutButton; onLogout runs when it becomes true. Nothing in this function sets it
    // back to false.
    val loggingOut = remember { mutableStateOf(false) }
    LaunchedEffect(loggingOut.value) { if (loggingOut.value) onLogout() }
    // Keyed on onInviteFriend and user, so ProfileCardContent is rebuilt only when one of them
    // changes. sheet is the same remembered state in each build.
    val cardContent = remember(onInviteFriend, user) {
        ProfileCardContent(onInviteFriend, user, sheet)
    }
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        // The state's message, when there is one, sits above the profile card.
        uiState.message?.let { Text(it, Modifier.padding(16.dp, 8.dp), color = AppTheme.ACCENT) }
        // A tap anywhere on the card goes to onEditProfile. The test tag "profileCard" lets UI
        // tests find it.
        Row(
            Modifier.fillMaxWidth().background(AppTheme.CARD).clickable(onClick = onEditProfile).padding(20.dp).testTag("profileCard"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // hiltViewModel gets a ProfileViewModel from the current ViewModelStoreOwner, used
            // here only to resolve the avatar URL.
            AvatarView(user?.username.orEmpty(), 60.dp, null, hiltViewModel<ProfileViewModel>().resolveAvatarUrl(user?.avatar))
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text(user?.username.orEmpty(), color = AppTheme.TEXT, fontSize = 20.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(4.dp))
                // A null or blank ID shows as "-".
                Text("v信号：" + (user?.wechat_id?.ifBlank { null } ?: "-"), color = AppTheme.TEXT2, fontSize = 14.sp)
            }
            // The QR icon has its own click handler, so a tap on it calls onOpenMyQr.
            Icon(iconLazyD.image, "我的二维码", Modifier.size(20.dp).clickable(onClick = onOpenMyQr), tint = AppTheme.TEXT2)
        }
        Spacer(Modifier.height(8.dp))
        ProfileCard {
            SettingsRow(iconLazyJ.image, "钱包", onClick = onOpenWallet)
            // The favourites row and the divider before it appear only when collect is true.
            if (collect) { RowDivider(); SettingsRow(iconLazyZ.image, "收藏", onClick = onOpenFavorites) }
            RowDivider()
            SettingsRow(iconLazyK.image, "通话记录", onClick = onCallHistory)
        }
        ProfileCard {
            SettingsRow(iconLazyD.image, "我的二维码", onClick = onOpenMyQr)
            RowDivider()
            SettingsRow(iconLazyN.image, "登录设备", onClick = onSessions)
            RowDivider()
            SettingsRow(iconLazyR.image, "设置", onClick = onSettings)
        }
        // cardContent is a function object that takes three arguments. It is called with the
        // card's ColumnScope, the current composer and 0.
        ProfileCard { cardContent(this, currentComposer, 0) }
        ProfileCard {
            SettingsRow(iconLazyP.image, "添加账号", onClick = onAddAccount)
            RowDivider()
            SettingsRow(iconLazyC.image, "退出所有设备", onClick = onLogoutAll)
        }
        // LogoutButton gets the loggingOut state itself, not a callback; the effect above turns a
        // true value into onLogout.
        ProfileCard { LogoutButton(loggingOut) }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Pads each VxCard 12dp at the sides and 6dp above and below, so stacked cards end up 12dp apart.
 */
@Composable
private fun ProfileCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) { VxCard(content = content) }
}

/** The "me" tab as its restart lambda calls it: the nine entries, the favourites switch, the ViewModel. */
fun ProfileEditScreen(
    onEditProfile: () -> Unit, onMyQr: () -> Unit, onWallet: () -> Unit, onFavorites: () -> Unit, onCallHistory: () -> Unit,
    onSessions: () -> Unit, onSettings: () -> Unit, onAddAccount: () -> Unit, onInviteFriend: () -> Unit, collect: Boolean,
    viewModel: ProfileViewModel?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = ProfileScreen.Screen(
    onEditProfile, onMyQr, onWallet, onFavorites, onCallHistory, onSessions, onSettings, onAddAccount, onInviteFriend, collect,
    viewModel, composer, changed, changed1, default,
)

/** The "me" tab (route "profile") as the main graph (ListItemLambda kind 6) calls it. */
object ProfileScreen {
    // @JvmStatic lets callers outside Kotlin reach Screen as a static method on ProfileScreen.
    @JvmStatic
    fun Screen(
        onEditProfile: () -> Unit, onMyQr: () -> Unit, onWallet: () -> Unit, onFavorites: () -> Unit, onCallHistory: () -> Unit,
        onSessions: () -> Unit, onSettings: () -> Unit, onAddAccount: () -> Unit, onInviteFriend: () -> Unit, collect: Boolean,
        viewModel: ProfileViewModel?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        // A null viewModel picks the ProfileScreen overload without that argument; otherwise the
        // given ViewModel is passed through.
        if (viewModel == null) {
            ProfileScreen(onEditProfile, onMyQr, onWallet, onFavorites, onCallHistory, onSessions, onSettings, onAddAccount, onInviteFriend, collect)
        } else {
            ProfileScreen(onEditProfile, onMyQr, onWallet, onFavorites, onCallHistory, onSessions, onSettings, onAddAccount, onInviteFriend, collect, viewModel)
        }
    }

    /** Invite a friend as its restart lambda (ScreenContentWrapper kind 9) calls it. */
    @JvmStatic
    fun profileScreen(onBack: () -> Unit, viewModel: ProfileViewModel, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) { InviteFriendScreen(onBack, viewModel) }
}
