/*
 * Two-argument callback that either sends a money transfer or draws one of several screen
 * fragments, chosen by kind. The plain invoke treats kind 0 as an (amount, note) callback. It
 * forwards every other kind to the composable invoke as (Composer, changed flags). The composable
 * invoke builds tabs, dialog confirm buttons or top app bars. Each wires source, item and state
 * into click actions and slot lambdas from other classes. Which types the three untyped fields
 * must hold depends entirely on kind.
 */
package app.chat.ui

import app.compose.TabKt.Tab
import app.compose.TextButton
import app.compose.AppBarKt.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.actions.ActionButtonClick
import app.auth.forgot.ClickAction
import app.compose.screens.ScreenSlotLambda
import app.contacts.ui.CreateGroupLambdas
import favorites.FavoritesLambdas
import app.feature.group.InviteMembersLambdas
import app.labels.ui.FriendLabelsLambdas
import app.moments.ui.SettingsNavigationItemContent
import app.moments.ui.MomentComposeLambdas
import app.moments.ui.MomentOwnerAction
import app.moments.ui.MomentsComposables
import sessions.compose.SessionsDialogLambdas
import com.dorlatra.app.data.model.Collection
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.favorites.FavoritesViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel
import com.dorlatra.app.feature.sessions.SessionsViewModel
import app.util.StringUtils
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Lambda

// Screen content shared by several screens; [kind] selects which one is drawn.
class ScreenContentLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch of the plain invoke (0 or not) and the branch of the composable invoke.
     * Any value outside 1 to 9 falls to the final else branch, the sessions confirm button.
     */
    val kind: Int
    /**
     * source, item and state are untyped and cast per kind. A value of the wrong type for the
     * chosen kind fails with ClassCastException only when invoke runs, not at construction.
     */
    val source: Any?
    val item: Any?
    val state: Any?

    constructor(
        source: Any?,
        item: Any?,
        state: Any?,
        kind: Int,
    ) : super(2) {
        // The general constructor stores the arguments as given, so each caller must pair kind
        // with the matching types.
        this.kind = kind
        this.source = source
        this.item = item
        this.state = state
    }

    /**
     * Shortcut for the friend-labels dialog button. It fixes kind to 6 and stores errorState in
     * item and nameState in state, which is the order branch 6 casts them back in.
     */
    constructor(
        viewModel: FriendLabelsViewModel,
        nameState: MutableState<String>,
        errorState: MutableState<Boolean>,
    ) : super(2) {
        this.kind = 6
        this.source = viewModel
        this.item = errorState
        this.state = nameState
    }

    /**
     * Kind 0 is a data callback taking (amount, note). Every other kind is a composable body
     * called with (Composer, changed flags) and is forwarded after the flags are unboxed.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // amount may arrive as any Number, and toInt truncates, so 12.9 sends 12.
                val amount = (p1 as Number).toInt()
                val note = p2 as String
                val viewModel = source as ChatViewModel
                // item carries the transfer target string, passed to sendTransfer ahead of the
                // amount and note.
                viewModel.sendTransfer(item as String, amount, note)
                @Suppress("UNCHECKED_CAST")
                val dialogState = state as MutableState<Boolean>
                // The dialog flag is set false only after sendTransfer has been called.
                dialogState.value = false
            }
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
    }

    /**
     * Composable body for kinds 1 to 9 and the else branch. Every branch applies the same skip
     * test first and emits trace events only while tracing is active.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                // When the change flags report no changed input and the composer is skipping, this
                // group keeps its previous output and nothing is redrawn.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-1442265292, changed, -1, "com.dorlatra.app.feature.chat.ConversationFilesScreen.<anonymous>.<anonymous>.<anonymous> (ConversationFilesScreen.kt:109)")
                    // source holds every ChatTab entry, item the files screen state and state the
                    // files view model.
                    val tabs = source as EnumEntries<ChatTab>
                    val localState = item as State<ConversationFilesUiState>
                    val localViewModel = state as ConversationFilesViewModel
                    // One Tab is drawn per entry, in enum order. A tab is marked selected when it
                    // equals selectedTab of the current state, so exactly one is selected when
                    // selectedTab is one of the entries.
                    val iterator = tabs.iterator()
                    while (iterator.hasNext()) {
                        val localItem = iterator.next()
                        // Clicking runs ClickAction kind 11 with the view model and this tab. The
                        // label comes from TabLabelLambda for the same tab.
                        Tab(
                            localState.value.selectedTab == localItem,
                            ClickAction(
                                11,
                                localViewModel,
                                localItem,
                            ),
                            null,
                            false,
                            composableLambda(composer, 1204746796, true, TabLabelLambda(localItem, 1)),
                            null,
                            0L,
                            0L,
                            null,
                            composer,
                            24576,
                            492,
                        )
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Confirm button for the conversation list dialog. ActionButtonClick kind 10 acts on
            // the Conversation in item and receives the dialog flag held in state.
            2 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1224002067, changed, -1, "com.dorlatra.app.feature.chat.ConversationListScreen.<anonymous>.<anonymous> (ConversationListScreen.kt:213)")
                    TextButton(
                        ActionButtonClick(
                            source as ConversationListViewModel,
                            item as Conversation,
                            state as MutableState<Boolean>,
                            10,
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        MenuItemLambdas.dialogButtonText,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Top bar for the create-group screen. source is the callback used by the navigation
            // slot, item is the view model, and state is the Boolean state given to the actions
            // slot.
            3 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1937205070, changed, -1, "com.dorlatra.app.feature.contacts.CreateGroupScreen.<anonymous> (CreateGroupScreen.kt:58)")
                    TopAppBar(
                        CreateGroupLambdas.topBarTitle,
                        null,
                        composableLambda(composer, -477781432, true, ScreenSlotLambda(source as Function0<Unit>, 15)),
                        composableLambda(composer, 1467980479, true, TopBarActionsLambda(2, item as CreateGroupViewModel, state as State<Boolean>)),
                        null,
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Confirm button for the favorites dialog, acting on the Collection in item through
            // ActionButtonClick kind 12.
            4 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1816094638, changed, -1, "com.dorlatra.app.feature.favorites.FavoritesScreen.<anonymous>.<anonymous> (FavoritesScreen.kt:118)")
                    TextButton(
                        ActionButtonClick(
                            source as FavoritesViewModel,
                            item as Collection,
                            state as MutableState<Boolean>,
                            12,
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        FavoritesLambdas.dialogButtonText,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Top bar for the invite-members screen, laid out like kind 3, with
            // TopBarActionsLambda kind 3 for its actions.
            5 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(400755954, changed, -1, "com.dorlatra.app.feature.group.InviteMembersScreen.<anonymous> (InviteMembersScreen.kt:51)")
                    TopAppBar(
                        InviteMembersLambdas.topBarTitle,
                        null,
                        composableLambda(composer, 535050168, true, ScreenSlotLambda(source as Function0<Unit>, 26)),
                        composableLambda(composer, 1849513953, true, TopBarActionsLambda(3, item as InviteMembersViewModel, state as State<Boolean>)),
                        null,
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Confirm button for the friend-labels dialog. Here state holds the name text and item
            // the error flag, as the secondary constructor stores them.
            6 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1033236288, changed, -1, "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous> (BelneNexScreen.kt:90)")
                    // The button is enabled only when StringUtils.isBlank reports the current name
                    // as not blank, so it is disabled for "  " and enabled for "Work". The name
                    // state itself goes to ActionButtonClick kind 14.
                    val nameValue = state as MutableState<String>
                    TextButton(
                        ActionButtonClick(
                            source as FriendLabelsViewModel,
                            nameValue,
                            item as MutableState<Boolean>,
                            14,
                        ),
                        null,
                        !StringUtils.isBlank(nameValue.value),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        FriendLabelsLambdas.dialogButtonText,
                        composer,
                        805306368,
                        506,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Top bar for the moment compose screen, with TopBarActionsLambda kind 4 for its
            // actions.
            7 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-1255009728, changed, -1, "com.dorlatra.app.feature.moments.MomentComposeScreen.<anonymous> (MomentComposeScreen.kt:62)")
                    TopAppBar(
                        MomentComposeLambdas.topBarTitle,
                        null,
                        composableLambda(composer, -1047288954, true, ScreenSlotLambda(source as Function0<Unit>, 29)),
                        composableLambda(composer, -567976593, true, TopBarActionsLambda(4, item as MomentComposeViewModel, state as State<Boolean>)),
                        null,
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Owner action button on the moments screen. state holds the Moment whose menu is
            // open, or null, and MomentOwnerAction receives it with the view model and the moment
            // in item.
            8 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(7153096, changed, -1, "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:167)")
                    val viewModel = source as MomentsViewModel
                    val moment = item as Moment
                    val menuExpanded = state as MutableState<Moment?>
                    TextButton(
                        MomentOwnerAction(
                            viewModel,
                            moment,
                            menuExpanded,
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        MomentsComposables.dialogButtonText,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Top bar for the sessions screen. Unlike kinds 3, 5 and 7, item here is a
            // State<Boolean> and state a MutableState<Boolean>, and both go to TopBarActionsLambda
            // kind 5. The navigation slot uses SettingsNavigationItemContent.
            9 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1024957297, changed, -1, "com.dorlatra.app.feature.sessions.SessionsScreen.<anonymous> (SessionsScreen.kt:49)")
                    TopAppBar(
                        SessionsDialogLambdas.topBarTitle,
                        null,
                        composableLambda(composer, 735911607, true, SettingsNavigationItemContent(source as Function0<Unit>, 8)),
                        composableLambda(composer, -1406876768, true, TopBarActionsLambda(5, item as State<Boolean>, state as MutableState<Boolean>)),
                        null,
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                // Any other kind draws the confirm button for the sessions dialog, acting on the
                // DeviceSession in item through ActionButtonClick kind 17.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-1359062750, changed, -1, "com.dorlatra.app.feature.sessions.SessionsScreen.<anonymous>.<anonymous> (SessionsScreen.kt:81)")
                    TextButton(
                        ActionButtonClick(
                            source as SessionsViewModel,
                            item as DeviceSession,
                            state as MutableState<Boolean>,
                            17,
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SessionsDialogLambdas.dialogButtonText,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
