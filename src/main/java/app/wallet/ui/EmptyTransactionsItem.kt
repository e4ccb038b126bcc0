/*
 * Draws the placeholder row shown when the wallet has no transactions: a full-width box, padded
 * 48dp from the top, that centers an EmptyState graphic and caption. The body builds the layout
 * node by hand through the Composer. It computes the box measure policy, then creates or reuses
 * the node and writes the policy, the composition locals and the key hash into it. Next it applies
 * the modifier and emits the child inside. The groups and the node must close in the reverse of
 * the order they were opened. The companion holds one shared INSTANCE, since the class keeps no
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.wallet.ui

import app.compose.BoxKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import app.compose.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyStateKt

class EmptyTransactionsItem : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    override fun invoke(p1: LazyItemScope?, p2: Composer?, p3: Int?) {
        val composer: Composer = p2 as Composer
        val intValue: Int = (p3 as Number).toInt()
        // Skips only when the change bits report nothing new and the composer allows skipping; for
        // example, intValue 0x10 masks to 16 and may skip, while 0x11 masks to 17 and always
        // recomposes.
        if (((intValue and 0x51) != 16) || !composer.skipping) {
            if (isTraceInProgress()) {
                // Runs only while a trace is recording, and is matched by traceEventEnd before the
                // normal return.
                traceEventStart(-958860220, intValue, -1, "com.dorlatra.app.feature.wallet.ComposableSingletons\$WalletScreenKt.lambda-3.<anonymous> (WalletScreen.kt:104)")
            }
            val modifier: Modifier = Modifier.fillMaxWidth().padding(top = 48.dp)
            val center: Alignment = Alignment.Center
            // Centered box holding the empty state
            composer.startReplaceableGroup(733328855)
            // Passing false means the box does not pass its minimum constraints down to the child.
            val policy: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // invalidApplier fails at once if the composer is not driving a node tree, so no node
            // is ever created under the wrong applier.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh node is built at this slot; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Updater.set runs each setter only when the node is new or the value differs from the
            // one stored before.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(policy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            // Applies the fill-width and top-padding modifier to the node that was just set up.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The trailing 12 is the default mask: binary 1100 marks the third and fourth
            // parameters, the two nulls, as taking their defaults.
            EmptyStateKt.EmptyState("\uD83E\uDDFE", "\u6682\u65e0\u8d26\u5355", null, null, composer, 54, 12)
            composer.endReplaceableGroup()
            // endNode closes the box node before the two outer groups close, mirroring how they
            // were opened.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        } else {
            // Keeps the previously emitted box unchanged when the body is skipped.
            composer.skipToGroupEnd()
        }
    }
    companion object {
        val INSTANCE: app.wallet.ui.EmptyTransactionsItem = app.wallet.ui.EmptyTransactionsItem()
    }
}
