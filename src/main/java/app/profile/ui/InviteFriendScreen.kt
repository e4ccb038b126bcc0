package app.profile.ui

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
    // The screen recomposes whenever the ViewModel's uiState changes, including when the invite
    // arrives.
    val uiState = viewModel.uiState.collectAsState()
    val clipboard = LocalClipboardManager.current
    // This survives recomposition but not a configuration change, which resets it to false, since
    // it is remember and not rememberSaveable.
    val copied = remember { mutableStateOf(false) }
    // The Unit key runs the load once each time the screen enters composition, never on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadInvite() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("邀请好友") },
                navigationIcon = { IconButton(onBack) { InviteBackIconLambda(currentComposer, 0) } },
            )
        },
    ) { padding -> InviteFriendContent(uiState.value.invite, clipboard, copied)(padding, currentComposer, 0) }
}

/** Invite a friend as the app's routes (RouteContent kind 11) call it. */
fun InviteFriendScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { InviteFriendScreen(onNavigateBack) }
