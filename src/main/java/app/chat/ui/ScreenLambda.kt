/*
 * Serves many small callbacks from one class, with kind deciding what a two-argument call means.
 * As a data callback, it schedules a chat message, saves a quiet-time range, or, for unlisted
 * kinds, stores one CoroutineContext element per call during a fold. When the first argument is a
 * Composer, the call is forwarded to the composable invoke. That invoke draws a top app bar or a
 * dialog confirm button for the contacts, moments, sessions or settings screens, and skips its
 * work when the change bits and the composer allow. The four-argument constructor adds 100 to kind
 * and keeps an extra callback in source.
 */
package app.chat.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import com.dorlatra.app.feature.settings.SettingsViewModel
import app.input.PlaceholderText
import app.contacts.ui.ButtonLabelContent
import app.contacts.ui.ContactsLambdas
import app.contacts.ui.StateCallbackLambda
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.moments.ui.SettingsNavigationItemContent
import app.moments.ui.ComposeViewModelAction
import sessions.ConfirmAction
import sessions.compose.SessionsDialogLambdas
import app.settings.ui.SettingsHomeScreenLambdas
import app.chat.ui.TopBarActionsLambda
import app.compose.runComposable

/**
 * target and stateHolder mean something different per kind: a view model with a dialog flag, two
 * callbacks, a String title, or an array with an index counter. Each branch casts them, and a
 * mismatch fails only when that branch runs.
 */
class ScreenLambda(val kind: Int, val target: Any?, val stateHolder: Any?) :
    Function2<Any?, Any?, Unit> {
    /** The four-argument form (the chat ScreenContentLambda's, merged here): its kinds are 100 + [kind]; [source] is its first field. */
    private var source: Any? = null

    /**
     * source is assigned after the primary constructor runs, so objects built with the
     * three-argument form keep it null. Only kind 107 reads it, and its cast to a function fails
     * on null.
     */
    constructor(source: Any?, target: Any?, stateHolder: Any?, kind: Int) : this(100 + kind, target, stateHolder) {
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?) {
        // b may be any Number: kind 0 widens it to Long for scheduleMessage, and the composable
        // kinds narrow it to Int.
        when (kind) {
            // The four-argument kind 7 arrives here as 107. Any other 100-based kind matches none
            // of the branches and falls through to the fold step.
            107 -> invoke(a as Composer, (b as Number).toInt())
            // Confirm scheduled send: schedule the message and close the dialog.
            0 -> {
                (target as ChatViewModel).scheduleMessage(a as String, (b as Number).toLong())
                (stateHolder as MutableState<Boolean>).value = false
            }
            // Save the quiet time range and close the dialog.
            6 -> {
                (target as SettingsViewModel).saveQuietTime(a as String, b as String)
                (stateHolder as MutableState<Boolean>).value = false
            }
            // Kind 7 has no branch of its own in the composable invoke, so it draws the settings
            // scaffold top bar in that function's else branch. In the fold step that follows, a is
            // the accumulator and is ignored. The counter is post-incremented, so successive calls
            // fill slots 0, 1, 2, and an array shorter than the element count throws.
            1, 2, 3, 4, 5, 7 -> invoke(a as Composer, (b as Number).toInt())
            // Fold step: store each CoroutineContext.Element into the array at the running index.
            else -> (target as Array<CoroutineContext>)[(stateHolder as Ref.IntRef).element++] = b as CoroutineContext.Element
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(composer: Composer, changeBits: Int) = runComposable(composer) {
        // Every branch begins with the same skip test: (changeBits and 11) == 2 holds only when
        // bit 2 is set and bits 1 and 8 are clear. For example, 2 or 6 may skip while 3 or 10
        // always compose.
        when (kind) {
            // Contacts top bar.
            1 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each traceEventStart is matched by the traceEventEnd at the end of its
                    // branch, and both are guarded by isTraceInProgress, so trace sections open
                    // only while tracing is on.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -328957810, changeBits, -1,
                            "com.dorlatra.app.feature.contacts.ContactsScreen.<anonymous> (ContactsScreen.kt:86)",
                        )
                    }
                    // Both target and stateHolder must be zero-argument callbacks here;
                    // TopBarActionsLambda receives both for the actions slot, which is wrapped by
                    // composableLambda under a fixed key.
                    TopAppBar(
                        title = ContactsLambdas.title,
                        actions = composableLambda(
                            composer, -1633804227, true,
                            TopBarActionsLambda(1, target as Function0<Unit>, stateHolder as Function0<Unit>),
                        ),
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Remark dialog confirm button; its click handler is remembered per callback instance.
            2 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1935838949, changeBits, -1,
                            "com.dorlatra.app.feature.contacts.RemarkDialog.<anonymous> (ContactsScreen.kt:412)",
                        )
                    }
                    // The replaceable group gives the remembered click its own slot. It is rebuilt
                    // only when onSave changes instance, so a new remarkState instance keeps the
                    // earlier click until then.
                    composer.startReplaceableGroup(1066243050)
                    val onSave = target as Function1<String, Unit>
                    val saveChanged = composer.changedInstance(onSave)
                    val remarkState = stateHolder as MutableState<String>
                    var rememberedClick = composer.rememberedValue()
                    // Composer.Empty means nothing has been remembered in this slot yet, as on the
                    // first composition.
                    if (saveChanged || rememberedClick === Composer.Empty) {
                        rememberedClick = StateCallbackLambda(onSave, remarkState, 0)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as () -> Unit
                    composer.endReplaceableGroup()
                    TextButton(
                        onClick = onClick,
                        content = ContactsLambdas.remarkSaveLabel,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Moment compose top bar action button.
            3 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1517459985, changeBits, -1,
                            "com.dorlatra.app.feature.moments.MomentComposeScreen.<anonymous> (MomentComposeScreen.kt:130)",
                        )
                    }
                    // The click is a new ComposeViewModelAction on each composition, and the label
                    // is built by ButtonLabelContent from the state in stateHolder.
                    TextButton(
                        onClick = ComposeViewModelAction(target as MomentComposeViewModel, 3),
                        content = composableLambda(
                            composer, 1068575118, true,
                            ButtonLabelContent(stateHolder as State<*>, 3),
                        ),
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Sessions dialog confirm button.
            4 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1086801474, changeBits, -1,
                            "com.dorlatra.app.feature.sessions.SessionsScreen.<anonymous> (SessionsScreen.kt:90)",
                        )
                    }
                    // Kinds 4 and 5 differ only in ConfirmAction's first argument (1 or 2), the
                    // view model type and the label. Both hand the dialog flag to the action.
                    TextButton(
                        onClick = ConfirmAction(
                            1,
                            target as SessionsViewModel,
                            stateHolder as MutableState<Boolean>,
                        ),
                        content = SessionsDialogLambdas.confirmLabel,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Settings home dialog confirm button.
            5 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -554018009, changeBits, -1,
                            "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous> (SettingsHomeScreen.kt:168)",
                        )
                    }
                    TextButton(
                        onClick = ConfirmAction(
                            2,
                            target as SettingsHomeViewModel,
                            stateHolder as MutableState<Boolean>,
                        ),
                        content = SettingsHomeScreenLambdas.confirmLabel,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Moment compose top bar (the four-argument form's kind 7): title, back arrow, publish button.
            107 -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1255009728, changeBits, -1,
                            "com.dorlatra.app.feature.moments.MomentComposeScreen.<anonymous> (MomentComposeScreen.kt:62)",
                        )
                    }
                    // The title is fixed, and the navigation icon's click calls source, so this
                    // kind needs the four-argument form with a non-null callback.
                    TopAppBar(
                        title = { androidx.compose.material3.Text("发表朋友圈") },
                        navigationIcon = { androidx.compose.material3.IconButton(source as () -> Unit, content = app.moments.ui.BackIconComposable) },
                        actions = {
                            val uiState = stateHolder as State<app.moments.ui.MomentComposeUiState>
                            TextButton(ComposeViewModelAction(target as MomentComposeViewModel, 0), enabled = !uiState.value.publishing) {
                                // Called with the TextButton's RowScope as receiver. The button is
                                // disabled while publishing is true, so it cannot be clicked again
                                // until that flag clears.
                                app.moments.ui.PublishButtonContent(uiState)(this)
                            }
                        },
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Settings scaffold top bar: title plus navigation icon.
            else -> {
                if ((changeBits and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1611683258, changeBits, -1,
                            "com.dorlatra.app.feature.settings.SettingsScaffold.<anonymous> (SettingsScreens.kt:70)",
                        )
                    }
                    // target must be a String title and stateHolder a zero-argument callback for
                    // the navigation icon. This branch is reached for kind 7 and any other kind
                    // not matched above.
                    TopAppBar(
                        title = composableLambda(
                            composer, -301777398, true,
                            PlaceholderText(target as String, 5),
                        ),
                        navigationIcon = composableLambda(
                            composer, -211717108, true,
                            SettingsNavigationItemContent(stateHolder as Function0<Unit>, 12),
                        ),
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
