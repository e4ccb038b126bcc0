/*
 * Captures every argument of ProfileEditScreen, including nine callbacks, a boolean flag and the
 * view model, and draws that screen again when invoked. The invoke's own changed argument is
 * unused: the first stored flags get their lowest bit set before updateChangedFlags, the second go
 * through it unchanged, and the default mask is passed as stored.
 */
package app.profile.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags

import com.dorlatra.app.feature.profile.ProfileViewModel

class ProfileEditScreenLambda(
    val onEditProfile: () -> Unit,
    val onMyQr: () -> Unit,
    val onWallet: () -> Unit,
    val onFavorites: () -> Unit,
    val onCallHistory: () -> Unit,
    val onSessions: () -> Unit,
    val onSettings: () -> Unit,
    val onAddAccount: () -> Unit,
    val onInviteFriend: () -> Unit,
    val collect: Boolean,
    val viewModel: ProfileViewModel,
    val changed: Int,
    val changed1: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ProfileEditScreen(
            onEditProfile, onMyQr, onWallet, onFavorites, onCallHistory,
            onSessions, onSettings, onAddAccount, onInviteFriend, collect, viewModel, composer,
            updateChangedFlags(this.changed or 1), updateChangedFlags(this.changed1), this.default
        )
    }
}
