/*
 * Three-argument callback whose kind selects a piece of slot content. Kind 1 is an icon-button row
 * for the moments screen, kind 0 a dropdown menu item for the conversation list, and any other
 * kind the cache and about rows of the settings home screen. The three-argument invoke draws the
 * row for kind 1 and forwards every other kind to the column overload. The meaning of the three
 * untyped fields changes with kind, and each branch casts them to what it needs.
 */
package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import app.compose.AndroidMenu_androidKt.DropdownMenuItem
import app.compose.IconButtonKt.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.vector.ImageVector
import app.actions.ActionButtonClick
import app.compose.RememberedActions
import app.icons.IconsKt
import app.moments.ui.MomentsComposables
import app.moments.ui.ViewModelActionLambda
import com.dorlatra.app.feature.settings.SettingsHomeUiState
import app.settings.ui.SettingsHomeScreenLambdas
import app.settings.ui.SettingsMenuRows
import app.settings.ui.isCalculating
import app.settings.ui.size
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlin.jvm.internal.Lambda

// Slot content shared by several screens; [kind] selects which one is drawn.
class ScreenSlotLambda(
    val viewModelOrState: Any?,
    val stateHolder: Any?,
    val callback: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Called with (scope, composer, changed flags). Only kind 1 expects a RowScope; all other
     * kinds expect a ColumnScope, and a wrong scope fails the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> invoke(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            1 -> {
                val row = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the change flags report nothing changed and the composer is skipping, the
                // row is not redrawn.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(30205580, changed, -1, "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:105)")
                    // For kind 1, stateHolder holds the view model, callback a State read by the
                    // first icon's content, and viewModelOrState a plain click callback.
                    val viewModel = stateHolder as MomentsViewModel
                    // Buttons appear in call order: view model action 4 with icon content from
                    // IconButtonContentLambda, then view model action 5 with a fixed icon, then
                    // the callback from viewModelOrState.
                    IconButton(
                        ViewModelActionLambda(viewModel, 4),
                        null,
                        false,
                        null,
                        null,
                        composableLambda(composer, -1332510577, true, IconButtonContentLambda(callback as State<*>, 5)),
                        composer,
                        196608,
                        30,
                    )
                    IconButton(
                        ViewModelActionLambda(viewModel, 5),
                        null,
                        false,
                        null,
                        null,
                        MomentsComposables.viewModelActionIcon,
                        composer,
                        196608,
                        30,
                    )
                    @Suppress("UNCHECKED_CAST")
                    IconButton(
                        viewModelOrState as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        MomentsComposables.callbackActionIcon,
                        composer,
                        196608,
                        30,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> invoke(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
    }

    /**
     * Column content: kind 0 draws the conversation list menu item, and every other kind draws the
     * settings rows.
     */
    fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(828843617, changed, -1, "com.dorlatra.app.feature.chat.ConversationListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ConversationListScreen.kt:134)")
                    // The item's click is ActionButtonClick kind 9, built from the list view
                    // model, the Boolean state in stateHolder and the Function1 in callback.
                    @Suppress("UNCHECKED_CAST")
                    DropdownMenuItem(
                        MenuItemLambdas.menuItemText,
                        ActionButtonClick(
                            viewModelOrState as ConversationListViewModel,
                            stateHolder as MutableState<Boolean>,
                            callback as Function1<*, *>,
                            9,
                        ),
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-160570104, changed, -1, "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous>.<anonymous>.<anonymous> (SettingsHomeScreen.kt:148)")
                    // In the settings branch, viewModelOrState is the screen state, stateHolder
                    // the clear-cache dialog flag and callback the about flag.
                    @Suppress("UNCHECKED_CAST")
                    val settingsState = viewModelOrState as State<SettingsHomeUiState>
                    // While the size is being calculated, the row shows the calculating indicator
                    // and no size text. Otherwise it shows the size text and no indicator.
                    val desc = if (settingsState.value.isCalculating) SettingsHomeScreenLambdas.calculatingIndicator else null
                    val cacheIcon = IconsKt.clearCacheIcon.value as ImageVector
                    val sizeDesc = if (settingsState.value.isCalculating) {
                        null
                    } else {
                        // size is in bytes and is divided twice by 1024 to get MB. For example,
                        // 1,572,864 bytes shows "1.5 MB", while anything under 0.1 MB, such as
                        // 52,428 bytes, shows "0 MB". format uses the default locale, so the
                        // decimal separator may differ.
                        val size = (settingsState.value.size.toDouble() / 1024.0) / 1024.0
                        if (size < 0.1) "0 MB" else "%.1f MB".format(size)
                    }
                    val context = composer
                    // Each click action is looked up inside its own replaceable group, so the
                    // cache row and the about row keep separate remembered slots.
                    context.startReplaceableGroup(858757382)
                    @Suppress("UNCHECKED_CAST")
                    val dialogState = stateHolder as MutableState<Boolean>
                    // rememberedValue returns Composer.Empty when this slot holds nothing, and
                    // only then is a setter built by RememberedActions from the dialog flag.
                    val dialogObserver = context.rememberedValue()
                    val onOpenDialog = if (dialogObserver != Composer.Empty) dialogObserver else {
                        RememberedActions.stateSetter(dialogState, 26, context)
                    }
                    context.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val openDialog = onOpenDialog as Function0<Unit>
                    // The cache row shows the icon, title, size text and calculating indicator,
                    // and its click runs the setter built from the clear-cache dialog flag.
                    SettingsMenuRows.settingsItem(
                        cacheIcon,
                        "清除缓存",
                        sizeDesc,
                        desc,
                        openDialog,
                        context,
                        24624,
                        0,
                    )
                    // Divider between the cache row and the about row.
                    SettingsMenuRows.itemDivider(context, 0)
                    val aboutIcon = IconsKt.aboutIcon.value as ImageVector
                    context.startReplaceableGroup(858757566)
                    @Suppress("UNCHECKED_CAST")
                    val showAboutState = callback as MutableState<Boolean>
                    // Same lookup as the cache row, but the setter is built from the about flag.
                    val aboutObserver = context.rememberedValue()
                    val onShowAbout = if (aboutObserver != Composer.Empty) aboutObserver else {
                        RememberedActions.stateSetter(showAboutState, 27, context)
                    }
                    context.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val showAbout = onShowAbout as Function0<Unit>
                    // The about row has a fixed title and subtitle, and its click runs the setter
                    // built from the about flag.
                    SettingsMenuRows.settingsItem(
                        aboutIcon,
                        "关于 v信",
                        "8.0.7",
                        null,
                        showAbout,
                        context,
                        25008,
                        8,
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
