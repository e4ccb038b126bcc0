/*
 * Packs several screen callbacks into one class chosen by variant. Through the three-argument
 * invoke, variant 0 reads its arguments as amount, count and greeting. Every other variant reads
 * them as row scope, composer and change flags and composes top bar actions, whose inputs first
 * and second have a different type for each variant.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.contacts.ui.ButtonLabelContent
import app.contacts.ui.ContactsLambdas
import app.contacts.ui.CreateGroupStates
import app.contacts.ui.ViewModelCallback
import app.feature.group.InviteMembersAction
import app.feature.group.InviteMembersStates
import app.feature.group.inviting
import app.feature.group.InviteMembersUiState
import app.moments.ui.ComposeViewModelAction
import app.moments.ui.MomentComposeStates
import app.moments.ui.MomentComposeUiState
import app.moments.ui.sending
import app.moments.ui.PublishButtonContent
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import sessions.compose.SessionsDialogLambdas
import sessions.compose.SessionsUiState
import sessions.compose.devices

/**
 * Several screen lambdas sharing one class, selected by [variant]:
 * 0 sends a red packet, 1 to 4 and any other value render top app bar actions
 * (contacts, create group, invite members, moment compose, sessions).
 */
@Suppress("UNCHECKED_CAST")
class TopBarActionsLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The lambda is held as a composable value so that the explicit-composer invoke can cast it to
     * its compiled (RowScope, Composer, Int) form.
     */
    private val actions: @Composable RowScope.() -> Unit = { TopBarActions() }

    /** Runs the top app bar actions with an explicit composer, as the compiled composable lambda does. */
    fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (actions as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
    }

    @Composable
    private fun TopBarActions() {
        // first and second are cast without checks, so a pair that does not match the variant
        // throws ClassCastException during composition.
        when (variant) {
            1 -> {
                IconButton(onClick = first as () -> Unit, content = ContactsLambdas.firstActionIcon)
                IconButton(onClick = second as () -> Unit, content = ContactsLambdas.secondActionIcon)
            }
            2 -> {
                val onClick = ViewModelCallback(first as CreateGroupViewModel, 4)
                val state = second as State<*>
                val uiState = CreateGroupStates.uiStateOf(state)
                // The button is enabled only while no group is being created and either a member
                // is selected or the name is not blank. For example, nothing selected with a name
                // of "  " leaves it disabled.
                TextButton(
                    onClick = onClick,
                    enabled = !uiState.creating && (!uiState.selected.isEmpty() || !uiState.name.isBlank()),
                    content = { ButtonLabelContent(state, 0)(this, currentComposer, 0) }
                )
            }
            3 -> {
                val onClick = InviteMembersAction(first as InviteMembersViewModel)
                val state = second as State<*>
                // The button needs at least one candidate and no invite in progress. Both values
                // come from the same state, one read through the helper and one through a direct
                // cast.
                TextButton(
                    onClick = onClick,
                    enabled = !InviteMembersStates.uiStateOf(state).candidates.isEmpty() &&
                        !(state.value as InviteMembersUiState).inviting,
                    content = { ButtonLabelContent(state, 1)(this, currentComposer, 0) }
                )
            }
            4 -> {
                val onClick = ComposeViewModelAction(first as MomentComposeViewModel, 0)
                val state = second as State<MomentComposeUiState>
                TextButton(
                    onClick = onClick,
                    enabled = !MomentComposeStates.unwrapState(state).sending,
                    content = { PublishButtonContent(state)(this, currentComposer, 0) }
                )
            }
            else -> {
                val state = first as State<*>
                val count = (state.value as SessionsUiState).devices.count { !it.current }
                // The button appears only if some device other than the current one exists. With
                // only the current device, count is 0 and nothing is drawn.
                if (count > 0) {
                    val dialogState = second as MutableState<Boolean>
                    // remember keeps the first click lambda across recompositions, so it keeps
                    // writing to the dialogState captured at first composition.
                    val onClick = remember { { dialogState.value = true } }
                    TextButton(onClick = onClick, content = SessionsDialogLambdas.actionButtonLabel)
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> invoke((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as String)
            else -> invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        }
        // Unit is returned for both branches, because the generic function type needs a result.
        return Unit
    }

    /**
     * Sends the red packet with the given values unchanged, then sets the Boolean state held in
     * second to false.
     */
    fun invoke(amount: Int, count: Int, greeting: String) {
        (this.first as ChatViewModel).sendRedPacket(amount, count, greeting)
        (this.second as MutableState<Boolean>).value = false
    }
}
