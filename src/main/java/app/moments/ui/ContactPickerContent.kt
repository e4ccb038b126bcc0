/*
 * Renders the body of the friend picker for the moment composer. When the UI state lists no
 * friends it shows one hint line; otherwise it builds a full-width column with one tappable row
 * per friend. Each row shows the friend's name, with a placeholder when the name is blank, and a
 * check mark when the friend's id is in the state's visibleTo set. Tapping a row hands the view
 * model and that contact to ClickAction. Layout nodes are created or reused directly through the
 * Composer, so every start call here must be closed by its end call in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.auth.forgot.ClickAction
import app.util.StringUtils
import app.compose.ComposeRowHelpers
import app.compose.ComposeUtils
import app.ui.theme.AppColors
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import kotlin.jvm.internal.Lambda

/**
 * Invoked by the runtime with a Composer and an Int of changed flags. The state and view model are
 * captured at construction and read on each call.
 */
class ContactPickerContent(
    private val uiState: State<*>,
    private val viewModel: MomentComposeViewModel
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Both arguments arrive untyped and are cast, so anything other than a Composer and a Number
     * throws ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val i = (changedArg as Number).toInt()
        // Work is skipped only when the changed flags masked with 11 equal 2 and the composer
        // reports it may skip. In that case the whole group is jumped over through skipToGroupEnd.
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                732165654,
                i,
                -1,
                "com.dorlatra.app.feature.moments.MomentComposeScreen.<anonymous> (MomentComposeScreen.kt:133)"
            )
            val screenState = uiState
            // The empty and non-empty branches sit in separate replaceable groups with distinct
            // keys, so switching between them replaces the content instead of reusing its slots.
            if (unwrapState(screenState).friends.isEmpty()) {
                composer.startReplaceableGroup(554577092)
                TextKt.Text__4IGK_g(
                    "暂无好友", null, AppColors.hintText, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 390, 0, 131066
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(554577177)
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-483455358)
                val top = Arrangement.Top
                val columnPolicy = ComposeRowHelpers.columnMeasurePolicy(Alignment.Companion, top, composer, 0, -1323940314)
                val composableCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val companion = ComposeUiNode.Companion
                val function = companion.Constructor
                val materializerOfModifier = LayoutKt.modifierMaterializerOf(modifier)
                if (composer.applier !is Applier<*>) ComposablesKt.invalidApplier()
                composer.startReusableNode()
                // On first composition a new layout node is built through the ComposeUiNode
                // constructor; on later passes the existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(function)
                } else {
                    composer.useNode()
                }
                val extracted = Updater.constructor_impl(composer)
                val updater = ComposeUtils.setNodeUpdater(companion, extracted, columnPolicy, extracted, localMap)
                // The composite key hash is remembered per node and is pushed again only on
                // insertion or when it differs from the stored value.
                if (extracted.inserting || extracted.rememberedValue() != composableCompositeKeyHash) {
                    ComposeUtils.rememberAndApply(composableCompositeKeyHash, extracted, composableCompositeKeyHash, updater)
                }
                ComposeUtils.invokeSkippable(0, materializerOfModifier, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
                val instance = ColumnScopeInstance
                composer.startReplaceableGroup(554577271)
                // The friend list is read through unwrapState on each pass, so the rows follow the
                // latest state value; with n friends, n row nodes are emitted.
                for (contact in unwrapState(screenState).friends) {
                    // Membership is tested by contact.id in visibleTo. For example, visibleTo {5}
                    // with friends whose ids are 5 and 7 puts a check on the first row only.
                    val contains = (screenState.value as MomentComposeUiState).visibleTo.contains(contact.id)
                    val modifier2 = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ClickAction(27, viewModel, contact))
                        .padding(vertical = 10.dp)
                    val centerVertically = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy =
                        ComposeRowHelpers.rowMeasurePolicy(Arrangement, centerVertically, composer, 48, -1323940314)
                    val composableCompositeKeyHash2 =
                        ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap2 = composer.currentCompositionLocalMap
                    val companion2 = ComposeUiNode.Companion
                    val function2 = companion2.Constructor
                    val materializerOfModifier2 = LayoutKt.modifierMaterializerOf(modifier2)
                    if (composer.applier !is Applier<*>) ComposablesKt.invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(function2)
                    } else {
                        composer.useNode()
                    }
                    val extracted2 = Updater.constructor_impl(composer)
                    val updater2 = ComposeUtils.setNodeUpdater(
                        companion2,
                        extracted2,
                        rowPolicy,
                        extracted2,
                        localMap2
                    )
                    if (extracted2.inserting || extracted2.rememberedValue() != composableCompositeKeyHash2) {
                        ComposeUtils.rememberAndApply(
                            composableCompositeKeyHash2,
                            extracted2,
                            composableCompositeKeyHash2,
                            updater2
                        )
                    }
                    ComposeUtils.invokeSkippable(
                        0,
                        materializerOfModifier2,
                        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                        composer,
                        2058660585
                    )
                    val instance2 = RowScopeInstance
                    var displayName = contact.displayName
                    // StringUtils.isBlank decides the fallback, so a name made only of spaces also
                    // shows the fixed placeholder.
                    if (StringUtils.isBlank(displayName)) displayName = "用户"
                    TextKt.Text__4IGK_g(
                        displayName,
                        with(instance2) { Modifier.weight(1.0f) },
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131068
                    )
                    TextKt.Text__4IGK_g(
                        if (contains) "✓" else "", null, AppColors.accent, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
                    )
                    ComposeRowHelpers.endLayoutNode(composer)
                }
                // These ends must balance every group and the node opened above for the column,
                // including any opened inside the helper calls; a mismatch corrupts the composer's
                // group structure.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
