/*
 * Emits one small composable slot, either a text button, a floating action button or an outlined
 * text field, chosen by the classId fixed at construction, and wires its handler to the
 * MutableState passed in. Each call to invoke first lets the composer skip the body when its skip
 * test holds. Otherwise it may open a trace section, looks up a remembered handler inside a
 * replaceable group, builds the handler on the first pass, closes the group and then emits the
 * widget. The same state object reaches the handler and, in two branches, the label lambda, so a
 * click works on the state the caller reads. Only the text field branch reads state.value while
 * composing.
 */
package app.auth.forgot

import app.compose.FloatingActionButtonKt.FloatingActionButton
import app.compose.OutlinedTextFieldKt.OutlinedTextField
import app.compose.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.RememberedActions
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import app.chat.ui.ChatScreenLambdas
import app.chat.ui.ConversationListLambdas
import app.contacts.ui.ContactsLambdas
import favorites.FavoritesLambdas
import app.feature.group.GroupInfoLambdas
import app.moments.ui.MomentsComposables
import app.profile.ui.ProfileScreenLambdas
import app.settings.ui.BooleanStateSetter
import app.settings.ui.SettingsHomeScreenLambdas
import app.labels.ui.FriendLabelsLambdas
import sessions.compose.SessionsDialogLambdas

/**
 * Button and text field slots shared by several screens; [classId] selects which one is emitted,
 * [state] is the screen state its click or change handler works on.
 */
class ScreenContentLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Receives the composer and an integer of change flags, returns nothing and acts only through
     * calls on the composer. Every branch keeps the same order: skip test, guarded trace start,
     * remembered lookup inside a group, widget emission, guarded trace end. The order matters
     * because a remembered value is found by its position in the composition. Moving the lookup
     * out of its group, or after the widget, would make later passes read a different slot than
     * the first pass wrote.
     */
    override fun invoke(composer: Composer, i: Int) {
        // classId is a val, so one instance takes the same branch on every recomposition. Values 0
        // through 25 each have their own branch, and any other value, negative ones included,
        // reaches the fallback branch. For example, classId 17 emits the text field, while classId
        // 26 or -1 emits the button labelled by SettingsHomeScreenLambdas.otherDialogDismissLabel.
        when (classId) {
            // Branch 0 pairs a toggleOrClose handler built with index 0 with a label built on each
            // call from ButtonContentLambda. That label receives the same state the handler works
            // on, unlike the shared label lambdas used by most other branches.
            0 -> {
                // When i masked with 11 equals exactly 2 and the composer reports skipping,
                // nothing is emitted and skipToGroupEnd moves past this content, keeping the
                // earlier output. Any other flag value, or a composer that is not skipping, runs
                // the body. Every branch opens with this same test.
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace calls are made only while a trace is being recorded. This start is
                    // paired with the guarded end after the widget, so both calls must stay under
                    // the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(-504745980, i, -1, "com.dorlatra.app.feature.auth.ForgotPasswordScreen.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:122)")
                    }
                    // The group wraps only the remembered lookup. Its key differs from the key of
                    // every other branch in this method, so the slot read next belongs to this
                    // branch alone.
                    composer.startReplaceableGroup(-2051576122)
                    // On the first composition at this position the composer returns
                    // Composer.Empty. On later passes it returns whatever was stored in this slot.
                    val remembered = composer.rememberedValue()
                    // On Composer.Empty the handler is built by RememberedActions.toggleOrClose
                    // from the state, index 0 and the composer. Otherwise the stored value is used
                    // as it is. The unchecked cast requires the slot to hold a no-argument
                    // function returning Unit, and anything else throws ClassCastException.
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 0, composer) else remembered) as Function0<Unit>
                    // The group is closed before the button is emitted, so the button's own slots
                    // sit outside the lookup group.
                    composer.endReplaceableGroup()
                    // TextButton gets the handler first, null or false for its optional arguments,
                    // and a label made by composableLambda around ButtonContentLambda(state, 0).
                    // The two trailing integers are tied to this exact argument list and must
                    // change together with it.
                    TextButton(onClick, null, false, null, null, null, null, null, null, composableLambda(composer, 1398980225, true, ButtonContentLambda(state, 0)), composer, 805306374, 510)
                    // Closes the trace section opened above. It runs only when a trace is in
                    // progress, matching the guarded start.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 1 to 6 share one shape: a toggleOrClose handler over state and a fixed
            // label from ChatScreenLambdas. The indices are 13, 15, 17, 19, 22 and 24, and the
            // labels are lambda07, lambda09, lambda10, lambda11, lambda13 and lambda14, in branch
            // order. For example, classId 3 builds toggleOrClose(state, 17, composer) and shows
            // lambda10.
            1 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1117693547, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous> (ChatScreen.kt:766)")
                    }
                    composer.startReplaceableGroup(-1478051569)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 13, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    // Unlike branch 0, the label here is a prebuilt lambda from ChatScreenLambdas.
                    // It is not created per call and does not receive state.
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda07, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-28846966, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous> (ChatScreen.kt:788)")
                    }
                    composer.startReplaceableGroup(-1478050385)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 15, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda09, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 3 and 4 have group keys close to each other but far from those of branches
            // 1, 2, 5 and 6. Each key still appears only once, which keeps their remembered slots
            // apart.
            3 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-753245494, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous>.<anonymous> (ChatScreen.kt:799)")
                    }
                    composer.startReplaceableGroup(-1147733715)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 17, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda10, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1899786007, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous>.<anonymous> (ChatScreen.kt:826)")
                    }
                    composer.startReplaceableGroup(-1147732154)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 19, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda11, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1175387479, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous> (ChatScreen.kt:866)")
                    }
                    composer.startReplaceableGroup(-1478046171)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 22, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda13, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1973039304, i, -1, "com.dorlatra.app.feature.chat.ChatScreen.<anonymous> (ChatScreen.kt:889)")
                    }
                    composer.startReplaceableGroup(-1478045136)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.toggleOrClose(state, 24, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChatScreenLambdas.lambda14, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // From branch 7 through branch 16 the handler comes from RememberedActions.openOrClose
            // instead of toggleOrClose. The indices are 3, 7, 10, 12, 15, 17, 19, 21, 27 and 29 in
            // branch order. Branch 7 labels its button with ConversationListLambdas.lambda06.
            7 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2115076689, i, -1, "com.dorlatra.app.feature.chat.ConversationListScreen.<anonymous>.<anonymous> (ConversationListScreen.kt:214)")
                    }
                    composer.startReplaceableGroup(2147051978)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 3, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ConversationListLambdas.lambda06, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 8 and 9 both emit contacts dismiss buttons and differ only in handler
            // index, group key and label. The caller selects one of them only through classId.
            // Their indices, 7 for branch 8 and 10 for branch 9, do not follow the order of their
            // group keys.
            8 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(303551497, i, -1, "com.dorlatra.app.feature.contacts.ContactsScreen.<anonymous>.<anonymous> (ContactsScreen.kt:185)")
                    }
                    composer.startReplaceableGroup(-1076101956)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 7, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ContactsLambdas.deleteDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1055100650, i, -1, "com.dorlatra.app.feature.contacts.ContactsScreen.<anonymous>.<anonymous> (ContactsScreen.kt:176)")
                    }
                    composer.startReplaceableGroup(-1076102431)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 10, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ContactsLambdas.blockDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 10 gives the favorites dismiss button an openOrClose handler with index 12.
            // Its structure is otherwise identical to the branches before it.
            10 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-258138516, i, -1, "com.dorlatra.app.feature.favorites.FavoritesScreen.<anonymous>.<anonymous> (FavoritesScreen.kt:119)")
                    }
                    composer.startReplaceableGroup(982134399)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 12, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, FavoritesLambdas.dismissButtonText, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 11 to 14 emit the group info dismiss buttons for the kick, transfer, leave
            // and dissolve labels. Their openOrClose indices are 15, 17, 19 and 21, rising by two
            // per branch in the same order as the labels.
            11 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2092211589, i, -1, "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous>.<anonymous> (GroupInfoScreen.kt:280)")
                    }
                    composer.startReplaceableGroup(-801382746)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 15, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, GroupInfoLambdas.dismissKickLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            12 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1678717660, i, -1, "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous>.<anonymous> (GroupInfoScreen.kt:289)")
                    }
                    composer.startReplaceableGroup(-801382279)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 17, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, GroupInfoLambdas.dismissTransferLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            13 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(30016635, i, -1, "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous> (GroupInfoScreen.kt:298)")
                    }
                    composer.startReplaceableGroup(1368473856)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 19, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, GroupInfoLambdas.dismissLeaveLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            14 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1912161830, i, -1, "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous> (GroupInfoScreen.kt:307)")
                    }
                    composer.startReplaceableGroup(1368474303)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 21, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, GroupInfoLambdas.dismissDissolveLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 15 is the only one that emits a FloatingActionButton, with
            // FriendLabelsLambdas.addIcon as its content. It takes a different argument list and a
            // different pair of trailing integers than TextButton, so those integers cannot be
            // copied between branches.
            15 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1252036492, i, -1, "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous> (BelneNexScreen.kt:61)")
                    }
                    composer.startReplaceableGroup(-721935278)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 27, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    // The handler is still the first argument, as in the text button branches. The
                    // two Long zeros and the nulls fill the optional parameters by position.
                    FloatingActionButton(onClick, null, null, 0L, 0L, null, null, FriendLabelsLambdas.addIcon, composer, 12582918, 126)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 16 uses openOrClose with index 29 and
            // FriendLabelsLambdas.newLabelDismissText. It is the last branch that builds its
            // handler with openOrClose.
            16 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1330605374, i, -1, "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous> (BelneNexScreen.kt:91)")
                    }
                    composer.startReplaceableGroup(-721933607)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.openOrClose(state, 29, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, FriendLabelsLambdas.newLabelDismissText, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 17 is the only text field slot and the only branch whose handler takes an
            // argument. RememberedActions.textChange builds it from the state with index 18.
            17 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1566083077, i, -1, "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous> (BelneNexScreen.kt:89)")
                    }
                    // state.value is read while composing, so in Compose a later change to this
                    // state recomposes this slot. The cast requires the state to hold a non-null
                    // String, and invoke throws for null or for any other type.
                    val value = state.value as String
                    composer.startReplaceableGroup(-721933877)
                    val remembered = composer.rememberedValue()
                    // On a cache miss textChange supplies the handler; otherwise the stored slot
                    // is reused. The cast requires the slot to hold a one-argument function taking
                    // a String, not the no-argument handlers used by the other branches.
                    val onValueChange = (if (remembered == Composer.Empty) RememberedActions.textChange(state, 18, composer) else remembered) as Function1<String, Unit>
                    composer.endReplaceableGroup()
                    // The text field gets the current value, the change handler and
                    // FriendLabelsLambdas.labelNamePlaceholder as its placeholder. The literal
                    // true and the two zeros are passed by position, so their meaning rests on the
                    // parameter order of OutlinedTextField. The four trailing integers belong to
                    // this exact argument list.
                    OutlinedTextField(value, onValueChange, null, false, false, null, FriendLabelsLambdas.labelNamePlaceholder, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1572912, 12582912, 0, 8257468)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // From branch 18 through branch 25 the handler comes from
            // RememberedActions.stateSetter. The indices are 1, 3, 5, 12, 19, 23, 25 and 29 in
            // branch order. Branch 18 shows FriendLabelsLambdas.deleteDismissText.
            18 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-607383286, i, -1, "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous>.<anonymous> (BelneNexScreen.kt:115)")
                    }
                    composer.startReplaceableGroup(1529685376)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 1, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, FriendLabelsLambdas.deleteDismissText, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 19 and 20 serve the moments screen. They use stateSetter indices 3 and 5,
            // with the delete-moment and delete-comment dismiss labels from MomentsComposables.
            19 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-240815098, i, -1, "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:168)")
                    }
                    composer.startReplaceableGroup(-71763638)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 3, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, MomentsComposables.deleteMomentDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            20 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-773082731, i, -1, "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:178)")
                    }
                    composer.startReplaceableGroup(-71763163)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 5, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, MomentsComposables.deleteCommentDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 21 is the second branch with a label built per call: ButtonContentLambda
            // receives the same state with 4. Its handler is stateSetter with index 12, and its
            // label lambda has its own composableLambda key, distinct from branch 0's.
            21 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(199374585, i, -1, "com.dorlatra.app.feature.profile.ChangePhoneDialog.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:483)")
                    }
                    composer.startReplaceableGroup(164686239)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 12, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    // Because the label wraps state, it is built with composableLambda on each
                    // call rather than taken from a shared holder like the other labels.
                    TextButton(onClick, null, false, null, null, null, null, null, null, composableLambda(composer, -2002483748, true, ButtonContentLambda(state, 4)), composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 22 uses stateSetter with index 19 and
            // ProfileScreenLambdas.logoutDialogButtonContent as the button content.
            22 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1974624412, i, -1, "com.dorlatra.app.feature.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:357)")
                    }
                    composer.startReplaceableGroup(2114192811)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 19, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ProfileScreenLambdas.logoutDialogButtonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branches 23 and 24 emit the two sessions dialog dismiss buttons. They use
            // stateSetter indices 23 and 25 and labels from SessionsDialogLambdas.
            23 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-456142172, i, -1, "com.dorlatra.app.feature.sessions.SessionsScreen.<anonymous>.<anonymous> (SessionsScreen.kt:82)")
                    }
                    composer.startReplaceableGroup(1184682245)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 23, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SessionsDialogLambdas.takeOfflineDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            24 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1156449348, i, -1, "com.dorlatra.app.feature.sessions.SessionsScreen.<anonymous> (SessionsScreen.kt:91)")
                    }
                    composer.startReplaceableGroup(1282484635)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 25, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SessionsDialogLambdas.logoutOthersDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Branch 25 is the last numbered branch. It uses stateSetter with index 29 and
            // SettingsHomeScreenLambdas.clearCacheDismissLabel.
            25 -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-430736343, i, -1, "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous> (SettingsHomeScreen.kt:169)")
                    }
                    composer.startReplaceableGroup(-2126526984)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (remembered == Composer.Empty) RememberedActions.stateSetter(state, 29, composer) else remembered) as Function0<Unit>
                    composer.endReplaceableGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsHomeScreenLambdas.clearCacheDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // This fallback branch handles every classId outside 0 to 25. It runs the same
                // skip test as the numbered branches before building anything.
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1429371056, i, -1, "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous> (SettingsHomeScreen.kt:177)")
                    }
                    composer.startReplaceableGroup(-2126526615)
                    // remembered is a var so that a freshly built setter and one found in the slot
                    // go through the same cast below.
                    var remembered = composer.rememberedValue()
                    // Here the handler is built inline instead of through RememberedActions. On
                    // Composer.Empty a BooleanStateSetter over state with 1 is created and stored
                    // with updateRememberedValue. Later passes then find this same instance in the
                    // slot.
                    if (remembered == Composer.Empty) {
                        remembered = BooleanStateSetter(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cast requires a no-argument function returning Unit. BooleanStateSetter
                    // is expected to satisfy that when stored here.
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceableGroup()
                    // The fallback button is labelled by
                    // SettingsHomeScreenLambdas.otherDialogDismissLabel and uses the same trailing
                    // integers as the other TextButton branches.
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsHomeScreenLambdas.otherDialogDismissLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
