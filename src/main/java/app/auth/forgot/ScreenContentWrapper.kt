package app.auth.forgot

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel
import com.dorlatra.app.feature.auth.RegisterViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.contacts.BlockedViewModel
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import com.dorlatra.app.feature.favorites.FavoritesViewModel
import com.dorlatra.app.feature.group.GroupQrViewModel
import com.dorlatra.app.feature.labels.BelneNexViewModel
import com.dorlatra.app.feature.profile.MyQrCodeViewModel
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.feature.update.UpdateViewModel
import com.dorlatra.app.feature.wallet.WalletViewModel
import app.chat.ui.ConversationFilesScreen
import app.contacts.ui.BlockedScreen
import app.contacts.ui.FriendRequestsScreen
import favorites.FavoritesScreen
import app.feature.group.GroupQrScreen
import belnenex.ui.BelneNexScreen
import app.profile.ui.ProfileScreen
import app.profile.ui.MyQrCodeScreen
import sessions.compose.SessionsFormatHolder
import app.wallet.ui.DateFormats

// Re-runs a screen with the arguments it was first called with when its recompose scope restarts.
class ScreenContentWrapper(
    private val callback: Any?,
    private val viewModel: Any?,
    private val changed: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    constructor(
        updateVm: UpdateViewModel,
        onBack: () -> Unit,
        changed: Int,
        repeatFlags: Int,
    ) : this(
        callback = onBack,
        viewModel = updateVm,
        changed = changed,
        extraFlags = repeatFlags,
        kind = 12,
    )

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> ForgotPasswordScreen.forgotPasswordScreen(
                callback as () -> Unit,
                viewModel as ForgotPasswordViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            1 -> RegisterScreen.registerScreen(
                callback as () -> Unit,
                viewModel as RegisterViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            2 -> ConversationFilesScreen.conversationFilesScreen(
                callback as () -> Unit,
                viewModel as ConversationFilesViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            3 -> BlockedScreen.blockedScreen(
                callback as () -> Unit,
                viewModel as BlockedViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            4 -> FriendRequestsScreen.friendRequestsScreen(
                callback as () -> Unit,
                viewModel as FriendRequestsViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            5 -> FriendRequestsScreen.sentRequestItem(
                callback as SentRequest,
                viewModel as String,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            6 -> FavoritesScreen.favoritesScreen(
                callback as () -> Unit,
                viewModel as FavoritesViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            7 -> GroupQrScreen.groupQrScreen(
                callback as () -> Unit,
                viewModel as GroupQrViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            8 -> BelneNexScreen.belneNexScreen(
                callback as () -> Unit,
                viewModel as BelneNexViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            9 -> ProfileScreen.profileScreen(
                callback as () -> Unit,
                viewModel as ProfileViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            10 -> MyQrCodeScreen.myQrCodeScreen(
                callback as () -> Unit,
                viewModel as MyQrCodeViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            11 -> SessionsFormatHolder.sessionsScreen(
                callback as () -> Unit,
                viewModel as SessionsViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            12 -> app.update.dialog.UpdateCheckDialogFacade.updateCheckDialog(
                viewModel as UpdateViewModel,
                callback as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
            else -> DateFormats.walletScreen(
                callback as () -> Unit,
                viewModel as WalletViewModel,
                composer,
                updateChangedFlags(changed or 1),
                extraFlags,
            )
        }
    }
}
