/*
 * Lays out the settings home body inside the padding handed in by its caller, as a full-size,
 * vertically scrolling column with two horizontally padded settings sections between spacers. The
 * first section gets the four click callbacks, and the second gets the login state and both dialog
 * flags. Groups and the layout node are opened by hand, so the closing calls at the end must
 * mirror them in reverse order.
 */
package app.settings.ui

import app.compose.LayoutGroups
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import app.compose.ComposeUtils

import sharedui.ActionsContentLambda
import sharedui.StatesContentLambda

class SettingsHomeContentLambda(val onProfileClick: () -> Unit, val onNotificationsClick: () -> Unit, val onLanguageClick: () -> Unit, val onLogoutClick: () -> Unit, val isLoggedIn: State<Boolean>, val showLogoutDialog: MutableState<Boolean>, val showLanguageDialog: MutableState<Boolean>) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        var s = p3
        // When the caller gave no change bits for the padding (bits 1 to 3 are zero), the composer
        // is asked: 0b0100 marks the padding changed and 0b0010 marks it unchanged.
        if ((s and 0b1110) == 0) {
            s = s or (if (p2.changed(p1)) 0b0100 else 0b0010)
        }
        // Skipping needs bits 1 and 4 set, bits 0, 3 and 6 clear, and a skipping composer. For
        // example, s = 0b0010010 with unchanged padding skips, while changed padding (0b0010100
        // masks to 0b0010000) always recomposes.
        if ((s and 0b1011011) != 0b0010010 || !p2.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(2111622827, s, -1, "com.dorlatra.app.feature.settings.SettingsHomeScreen.<anonymous> (SettingsHomeScreen.kt:135)")
            }
            val companion = Modifier.Companion
            // Padding is applied before the scroll, so content scrolls within the padded area; the
            // scroll state is remembered and starts at 0.
            val composerModifier = companion.fillMaxSize().padding(p1).verticalScroll(rememberScrollState(0, p2, 0, 1))
            p2.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            // Column measure policy; also opens the -1323940314 group
            val measurePolicy = LayoutGroups.columnPolicyArranged(Alignment.Companion, top, p2, 0, -1323940314)
            val linearCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p2, 0)
            val composerCompositionLocalMap = p2.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val nodeConstructor = nodeCompanion.Constructor
            val composerModifierMaterializerOf = modifierMaterializerOf(composerModifier)
            // The composer's applier must be an Applier before a node is created or reused;
            // otherwise invalidApplier is called.
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            p2.startReusableNode()
            // A new node is made on first insertion; on recomposition the existing node is reused
            // in place.
            if (p2.inserting) {
                p2.createNode(nodeConstructor)
            } else {
                p2.useNode()
            }
            val linearUpdater = Updater.constructor_impl(p2)
            val setCompositeKeyHash = ComposeUtils.setPolicyAndLocals(nodeCompanion, linearUpdater, measurePolicy, linearUpdater, composerCompositionLocalMap)
            // The composite key hash is written only on insertion or when the remembered value
            // differs from the current hash.
            if (linearUpdater.inserting || linearUpdater.rememberedValue() != linearCurrentCompositeKeyHash) {
                ComposeUtils.applyCompositeKeyHash(linearCurrentCompositeKeyHash, linearUpdater, linearCurrentCompositeKeyHash, setCompositeKeyHash)
            }
            ComposeUtils.materializeModifier(0, composerModifierMaterializerOf, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(p2)), p2, 2058660585)
            // 16 dp serves both as the top spacer height and as the horizontal padding of both
            // sections.
            val f = 16f
            Spacer(companion.height(Dp(f)), p2, 6)
            SettingsHomeUi.settingsSection(companion.padding(horizontal = Dp(f)), composableLambda(p2, -18392047, true, ActionsContentLambda(this.onProfileClick, this.onNotificationsClick, this.onLanguageClick, this.onLogoutClick, 3)), p2, 54, 0)
            Spacer(companion.height(Dp(12f)), p2, 6)
            val modifier1 = companion.padding(horizontal = Dp(f))
            SettingsHomeUi.settingsSection(modifier1, composableLambda(p2, -160570104, true, StatesContentLambda(this.isLoggedIn, this.showLogoutDialog, this.showLanguageDialog, 2)), p2, 54, 0)
            Spacer(companion.height(Dp(24f)), p2, 6)
            // This close, endNode and the two closes below undo the opens in reverse order;
            // dropping or reordering any of them unbalances the composer's groups.
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p2.skipToGroupEnd()
        }
    }
}
