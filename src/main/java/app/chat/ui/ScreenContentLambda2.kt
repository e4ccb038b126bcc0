/*
 * Renders one of four composable bodies, chosen by kind, from four untyped captured values. Kind 0
 * is a conversation list top bar with two icon buttons and an overflow menu, kind 1 an add-friend
 * sheet, kind 2 a three-item dropdown for a contact row, and any other kind a settings list of
 * four entries. The generic three-argument invoke renders kind 0 itself and forwards every other
 * kind to the typed ColumnScope overload. Each body either skips to its group end or emits content
 * between optional trace start and end calls.
 */
package app.chat.ui

import app.compose.LayoutGroups
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.RememberedActions
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import app.common.ActionButtonClick
import app.compose.ComposeUtils
import app.contacts.ui.AddFriendSheets
import app.contacts.ui.AddFriendUiState
import app.contacts.ui.ContactsLambdas
import app.icons.IconBundle
import app.settings.ui.SettingsMenu
import app.shared.ComposableLambdas
import app.util.ListUtils
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import kotlinx.coroutines.CoroutineScope

class ScreenContentLambda : Function3<Any, Any, Any, Unit> {
    /**
     * Selects the body, and with it the type each captured value is cast to, so it must match the
     * values passed to the constructor.
     */
    private val kind: Int
    /**
     * Kind 0: first icon button click. Kind 1: the State holding AddFriendUiState. Kind 2: first
     * menu item callback. Other kinds: first settings entry callback.
     */
    private val firstAction: Any
    /**
     * Kind 0: second icon button click. Kind 1: the CoroutineScope used by the sheet actions. Kind
     * 2: second menu item callback. Other kinds: second settings entry callback.
     */
    private val secondAction: Any
    /**
     * Kind 0: the ConversationListViewModel for the menu content. Kind 1: the SheetState. Kind 2:
     * third menu item callback. Other kinds: third settings entry callback.
     */
    private val item: Any
    /**
     * Kind 0: the navigation callback for the menu content. Kind 1: the AddFriendViewModel. Kind
     * 2: the MutableState shared by the three menu actions. Other kinds: fourth settings entry
     * callback.
     */
    private val extra: Any

    /**
     * Body for kind 1, kind 2 and the settings fallback, where i holds the changed flags. If
     * called directly with kind 0, it takes the settings branch, so kind 0 must go through the
     * generic invoke.
     */
    fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        when (kind) {
            1 -> {
                // Content is skipped only when i masked with 81 equals 16 and the composer reports
                // skipping. For example, i = 16 with skipping true jumps to the group end, while i
                // = 17 gives 17 and always emits.
                if ((i and 81) != 16 || !composer.skipping) {
                    // Every trace start here is matched by the traceEventEnd after the content,
                    // under the same isTraceInProgress check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1998194045, i, -1, "com.dorlatra.app.feature.contacts.AddFriendScreen.<anonymous> (AddFriendScreen.kt:86)");
                    }
                    val state = firstAction as State<*>;
                    val coroutineScope = secondAction as CoroutineScope;
                    val sheetState = item as SheetState;
                    val viewModel = extra as AddFriendViewModel;
                    // The option list is sheetOptions followed by extraSheetOptions. State.value
                    // is cast afresh for each argument, so all of them read the current
                    // AddFriendUiState. ActionHandler receives the state, scope, sheet state and
                    // view model, while ActionButtonClick receives everything except the state.
                    AddFriendSheets.SheetContent(
                        AddFriendSheets.uiStateOf(state).sheetHeader,
                        (state.value as AddFriendUiState).sheetSelection,
                        ListUtils.concat((state.value as AddFriendUiState).sheetOptions, (state.value as AddFriendUiState).extraSheetOptions),
                        ActionHandler(state, coroutineScope, sheetState, viewModel, 3),
                        ActionButtonClick(coroutineScope, sheetState, viewModel, 11),
                        composer,
                        0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, the sheet emitted earlier is left as it is.
                    composer.skipToGroupEnd();
                }
            }

            2 -> {
                if ((i and 81) != 16 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-427031855, i, -1, "com.dorlatra.app.feature.contacts.ContactRow.<anonymous>.<anonymous> (ContactsScreen.kt:398)");
                    }
                    val firstItemText = ContactsLambdas.firstItemText;
                    // Each menu item's click is remembered inside its own replaceable group, so
                    // the three remembered slots stay apart. The click is rebuilt when the caller
                    // passed a different callback instance or nothing is remembered yet.
                    composer.startReplaceableGroup(468207686);
                    val firstArg = firstAction as Function0<*>;
                    val firstChanged: Boolean = composer.changedInstance(firstArg);
                    // The same expanded state goes to all three menu actions, built with kinds 17,
                    // 18 and 19.
                    val expanded = extra as MutableState<*>;
                    val firstRemembered = composer.rememberedValue();
                    val firstClick = if (firstChanged || firstRemembered === Composer.Empty) {
                        ComposableLambdas.rememberMenuAction(firstArg, expanded, 17, composer)
                    } else {
                        firstRemembered
                    };
                    composer.endReplaceableGroup();
                    // The item gets the rebuilt click rather than the raw callback, with its text
                    // from ContactsLambdas.
                    AndroidMenu_androidKt.DropdownMenuItem(
                        firstItemText,
                        firstClick as Function0<*>,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508
                    );
                    val secondItemText = ContactsLambdas.secondItemText;
                    composer.startReplaceableGroup(468207785);
                    val secondArg = secondAction as Function0<*>;
                    val secondChanged: Boolean = composer.changedInstance(secondArg);
                    val secondRemembered = composer.rememberedValue();
                    val secondClick = if (secondChanged || secondRemembered === Composer.Empty) {
                        ComposableLambdas.rememberMenuAction(secondArg, expanded, 18, composer)
                    } else {
                        secondRemembered
                    };
                    composer.endReplaceableGroup();
                    AndroidMenu_androidKt.DropdownMenuItem(
                        secondItemText,
                        secondClick as Function0<*>,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508
                    );
                    val thirdItemText = ContactsLambdas.thirdItemText;
                    composer.startReplaceableGroup(468207909);
                    // The third callback comes from item, because extra holds the expanded state
                    // in this kind.
                    val thirdArg = item as Function0<*>;
                    val thirdChanged: Boolean = composer.changedInstance(thirdArg);
                    val thirdRemembered = composer.rememberedValue();
                    val thirdClick = if (thirdChanged || thirdRemembered === Composer.Empty) {
                        ComposableLambdas.rememberMenuAction(thirdArg, expanded, 19, composer)
                    } else {
                        thirdRemembered
                    };
                    composer.endReplaceableGroup();
                    AndroidMenu_androidKt.DropdownMenuItem(
                        thirdItemText,
                        thirdClick as Function0<*>,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }

            else -> {
                if ((i and 81) != 16 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-18392047, i, -1, "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous>.<anonymous>.<anonymous> (SettingsHomeScreen.kt:138)");
                    }
                    // Four entries, each with an icon from IconBundle and one captured callback,
                    // in the order firstAction, secondAction, item, extra. Three dividers separate
                    // them.
                    SettingsMenu.SettingsItem(
                        IconBundle.notificationsIcon.value,
                        "\u6d88\u606f\u901a\u77e5",
                        null,
                        null,
                        firstAction as Function0<*>,
                        composer,
                        48,
                        12
                    );
                    SettingsMenu.SettingsDivider(composer, 0);
                    SettingsMenu.SettingsItem(
                        IconBundle.privacyIcon.value,
                        "\u9690\u79c1\u4e0e\u5b89\u5168",
                        null,
                        null,
                        secondAction as Function0<*>,
                        composer,
                        48,
                        12
                    );
                    SettingsMenu.SettingsDivider(composer, 0);
                    SettingsMenu.SettingsItem(
                        IconBundle.appearanceIcon.value,
                        "\u5916\u89c2",
                        null,
                        null,
                        item as Function0<*>,
                        composer,
                        48,
                        12
                    );
                    SettingsMenu.SettingsDivider(composer, 0);
                    SettingsMenu.SettingsItem(
                        IconBundle.devicesIcon.value,
                        "\u767b\u5f55\u8bbe\u5907\u7ba1\u7406",
                        null,
                        null,
                        extra as Function0<*>,
                        composer,
                        48,
                        12
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }
        }
    }

    /**
     * Kind 0 casts its arguments and renders here. Every other kind casts p1 to ColumnScope and
     * forwards to the typed overload, which switches on kind again.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (this.kind) {
            0 -> {
                p1 as RowScope;
                p2 as Composer;
                // p3 arrives boxed and is unboxed to the changed flags used for the skip check.
                val i = (p3 as Number).toInt();
                if ((i and 81) != 16 || !p2.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1705459450, i, -1, "com.dorlatra.app.feature.chat.ConversationListScreen.<anonymous>.<anonymous> (ConversationListScreen.kt:124)");
                    }
                    // The first two icon buttons take firstAction and secondAction directly as
                    // their clicks, with fixed icons from ConversationListLambdas.
                    IconButtonKt.IconButton(firstAction as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        ConversationListLambdas.firstActionIcon,
                        p2,
                        196608,
                        30);
                    IconButtonKt.IconButton(secondAction as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        ConversationListLambdas.secondActionIcon,
                        p2,
                        196608,
                        30);
                    // Remembers a Boolean MutableState that starts false and is created only when
                    // the slot is Composer.Empty. The same instance therefore survives
                    // recomposition and drives the overflow menu.
                    p2.startReplaceableGroup(2147047708);
                    var p1Value = p2.rememberedValue();
                    if (p1Value === Composer.Empty) {
                        p1Value = mutableStateOf(false);
                        p2.updateRememberedValue(p1Value);
                    }
                    p2.endReplaceableGroup();
                    val state = p1Value as MutableState<Boolean>;
                    // The view model and navigation callback are used only by the dropdown's
                    // content.
                    val viewModel: ConversationListViewModel = item as ConversationListViewModel;
                    val onNavigate = extra as Function1<*, *>;
                    // Opens a layout node with an empty modifier and a remembered box measure
                    // policy. The menu button and the dropdown become its children.
                    p2.startReplaceableGroup(733328855);
                    val emptyModifier = Modifier.Companion;
                    val measurePolicy = ComposeUtils.rememberBoxPolicy(Alignment.Companion, false, p2, 0, -1323940314);
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p2, 0);
                    val localMap = p2.currentCompositionLocalMap;
                    val nodeCompanion = ComposeUiNode.Companion;
                    val nodeFactory = nodeCompanion.Constructor;
                    val materializer = LayoutKt.modifierMaterializerOf(emptyModifier);
                    if (p2.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier();
                    }
                    // A new node is created only while inserting. Later compositions reuse the
                    // existing node.
                    p2.startReusableNode();
                    if (p2.inserting) {
                        p2.createNode(nodeFactory);
                    } else {
                        p2.useNode();
                    }
                    // The node updater wraps this same composer.
                    val updater = p2;
                    // Sets the measure policy and composition locals on the node. The composite
                    // key hash is written only on insert or when the stored value differs from the
                    // current hash.
                    val setCompositeKeyHash = ComposeUtils.setNodeProperties(nodeCompanion, updater, measurePolicy, updater, localMap);
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        ComposeUtils.updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash);
                    }
                    ComposeUtils.materializeContent(0, materializer, SkippableUpdater<ComposeUiNode>(p2), p2, 2058660585);
                    // The open action is remembered once, without keys, because state is itself
                    // remembered and keeps the same instance.
                    p2.startReplaceableGroup(-766562649);
                    val rememberedMenuClick = p2.rememberedValue();
                    val onMenuClick = if (rememberedMenuClick === Composer.Empty) {
                        RememberedActions.openOrClose(state, 0, p2)
                    } else {
                        rememberedMenuClick
                    };
                    p2.endReplaceableGroup();
                    IconButtonKt.IconButton(onMenuClick as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        ConversationListLambdas.menuIcon,
                        p2,
                        196614,
                        30);
                    // Reading state.value during composition makes this body recompose when the
                    // menu is opened or dismissed.
                    val menuExpanded: Boolean = state.value;
                    p2.startReplaceableGroup(-766562488);
                    val rememberedDismiss = p2.rememberedValue();
                    // A separate remembered action on the same state, built with kind 1, serves as
                    // the dismiss callback.
                    val dismissMenu = if (rememberedDismiss === Composer.Empty) {
                        RememberedActions.openOrClose(state, 1, p2)
                    } else {
                        rememberedDismiss
                    };
                    p2.endReplaceableGroup();
                    // The menu shows while menuExpanded is true. Its content is a composable
                    // lambda wrapping ScreenSlotLambda with the view model, the open state and the
                    // navigation callback.
                    AndroidMenu_androidKt.DropdownMenu_4kj__NE(
                        menuExpanded,
                        dismissMenu as Function0<*>,
                        null,
                        0L,
                        null,
                        null,
                        ComposableLambdaKt.composableLambda(p2,
                            828843617,
                            true,
                            ScreenSlotLambda(viewModel, state, onNavigate, 0)
                        ),
                        p2,
                        1572912,
                        60
                    );
                    // The result of endLayoutTraced decides whether traceEventEnd runs, pairing
                    // the trace start above.
                    if (LayoutGroups.endLayoutTraced(p2)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    p2.skipToGroupEnd();
                }
            }

            // Kinds 1 and 2 and the fallback share this path, and the typed overload picks the
            // body.
            1, 2 -> invoke(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())

            else -> invoke(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
    }

    /**
     * Stores the four values as given. Nothing is cast or checked until invoke.
     */
    constructor(firstAction: Any, secondAction: Any, item: Any, extra: Any, kind: Int) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.item = item;
        this.extra = extra
    }
}
