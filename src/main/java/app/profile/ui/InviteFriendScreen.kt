package app.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.InviteInfo
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import com.dorlatra.app.feature.profile.ProfileViewModel

/**
 * Invite a friend (route "inviteFriend"): my invite code with its copy button, how many friends it brought, and the
 * first 20 of them; a spinner until the server answers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteFriendScreen(onBack: () -> Unit, viewModel: ProfileViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val clipboard = LocalClipboardManager.current
    val copied = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { viewModel.loadInvite() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("邀请好友") },
                navigationIcon = { IconButton(onBack) { InviteBackIconLambda(currentComposer, 0) } },
            )
        },
    ) { padding -> InviteFriendBody(uiState.value.invite, clipboard, copied, padding) }
}

/** The body (as InviteFriendContent draws it): a spinner until the invite is in, then the code's card and the invitees. */
@Composable
private fun InviteFriendBody(invite: InviteInfo?, clipboard: ClipboardManager, copied: MutableState<Boolean>, padding: PaddingValues) {
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        if (invite == null) {
            Box(Modifier.fillMaxWidth().padding(top = 64.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        Spacer(Modifier.height(24.dp))
        Card(Modifier.fillMaxWidth(), content = InviteCodeCardContent(invite, clipboard, copied))
        if (invite.invitees.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Text("邀请的好友", color = AppColors.sectionHeaderColor, fontSize = 13.sp)
            Spacer(Modifier.height(8.dp))
            invite.invitees.take(20).forEach { invitee ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    InitialAvatar(invitee.username.ifBlank { "?" }, 36.dp)
                    Spacer(Modifier.width(10.dp))
                    Text(invitee.username.ifBlank { "未命名" }, fontSize = 15.sp)
                }
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}

/** Invite a friend as the app's routes (RouteContent kind 11) call it. */
fun ProfileScreen(onNavigateToMyQr: () -> Unit, composer: Composer) = runComposable(composer) { InviteFriendScreen(onNavigateToMyQr) }
