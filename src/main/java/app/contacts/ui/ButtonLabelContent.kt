/*
 * Builds button labels from a type-erased State, picking the label by an integer variant: group
 * creation and invite counts, moment visibility choices, an unread notification count and the
 * wallet recharge state. Each branch reads the state through a typed accessor and may cast
 * state.value again, so the state must hold the type that its variant expects. The badge helper
 * draws variant 4 only when the unread count is positive. The ButtonLabelContent class wraps the
 * composable as a Function3 run through runComposable.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.State
import app.feature.group.InviteMembersUiState
import app.moments.ui.MomentComposeUiState
import app.moments.ui.MomentsUiState
import app.moments.ui.readMomentsUiState
import app.moments.ui.readMomentComposeUiState
import app.ui.theme.AppColors
import app.wallet.ui.WalletScreenParts.currentUiState
import app.contacts.ui.createGroupUiState

@Composable
private fun RowScope.ButtonLabelContent(state: State<*>, variant: Int) {
    when (variant) {
        // With three members selected the label reads 创建(3), and with none it is just 创建.
        0 -> Text(
            text = if (createGroupUiState(state).selected.isEmpty()) "创建" else (state.value as CreateGroupUiState).selected.size.let { "创建($it)" }
        )
        1 -> Text(
            text = if (app.feature.group.inviteMembersUiState(state).selectedIds.isEmpty()) "邀请" else (state.value as InviteMembersUiState).selectedIds.size.let { "邀请($it)" }
        )
        // Visibility "include" lists the friends who may see the moment, and any other value
        // counts those excluded; both show the size of visibleTo.
        2 -> Text(
            text = if (readMomentComposeUiState(state).visibility == "include") "选择可见好友 (${(state.value as MomentComposeUiState).visibleTo.size})" else "选择不给谁看 (${(state.value as MomentComposeUiState).visibleTo.size})",
            color = AppColors.primary
        )
        3 -> Text(
            text = readMomentComposeUiState(state).visibleTo.size.let { "确定 ($it)" },
            color = AppColors.primary
        )
        // Counts above 99 collapse, so 150 unread shows 99+ while 99 shows 99.
        4 -> Text(
            text = if (readMomentsUiState(state).notifUnread > 99) "99+" else (state.value as MomentsUiState).notifUnread.toString()
        )
        else -> Text(
            text = if (currentUiState(state).isRecharging) "充值中…" else "充值"
        )
    }
}

@Composable
private fun BoxScope.badgedBoxLabel(state: State<*>) {
    if (readMomentsUiState(state).notifUnread > 0) {
        Badge {
            ButtonLabelContent(state, 4)
        }
    }
}

/** The button labels as the lowered callers take them: a Function3 of the button's RowScope, the composer and the flags ([variant] as above; 6 and up: the wallet's recharge). */
class ButtonLabelContent(private val state: State<*>, private val variant: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The RowScope received here is the receiver for the label, and changed is not forwarded.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) { scope.ButtonLabelContent(state, variant) }
}
