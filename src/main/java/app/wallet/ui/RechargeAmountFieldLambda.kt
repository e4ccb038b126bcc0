/*
 * Builds the body of the recharge dialog, a column that holds a single numeric amount field. The
 * text is read from amountState, and edits are written back to it. The body builds the column node
 * by hand in the same create-or-reuse sequence as other layout nodes, then places an
 * OutlinedTextField inside it. That field uses a number keyboard and is disabled while locked is
 * true. Its change callback is stored in the composition once, so recompositions hand the same
 * function instance to the field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import app.compose.ColumnKt
import androidx.compose.foundation.text.KeyboardOptions
import app.compose.OutlinedTextFieldKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.input.KeyboardType

/**
 * amountState is shared with the caller: the field shows its value and writes every edit back into
 * it.
 */
class RechargeAmountFieldLambda(val amountState: MutableState<String>, val locked: Boolean) : Function2<Composer?, Int?, Unit> {
    override fun invoke(p1: Composer?, p2: Int?) {
        val composer: Composer = p1 as Composer
        val intValue: Int = (p2 as Number).toInt()
        // Masking with 0xb keeps the change bits; for example, intValue 2 may skip when
        // composer.skipping is true, while 3 forces the body to run.
        if (((intValue and 0xb) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1777566530, intValue, -1, "com.dorlatra.app.feature.wallet.RechargeDialog.<anonymous> (WalletScreen.kt:132)")
            }
            // Column holding the amount field
            composer.startReplaceableGroup(-483455358)
            val modifier: Modifier = Modifier
            val top: Arrangement.Vertical = Arrangement.Top
            // Stacks children from the top and aligns them to the start edge.
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // Inserting means this is the first composition of this slot, so a new node is built;
            // otherwise the existing one is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val value: String = amountState.value
            val options = KeyboardOptions(keyboardType = KeyboardType.Number)
            // A locked dialog shows the amount but does not accept edits.
            val enabled: Boolean = !locked
            // Value-change callback is remembered once
            composer.startReplaceableGroup(288149612)
            // Because the remembered value is not keyed on anything, the callback keeps the
            // amountState it first captured for as long as this slot lives.
            var remembered: Any? = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = { onValueChange: String ->
                    amountState.value = onValueChange
                }
                composer.updateRememberedValue(remembered)
            }
            val onValueChange = remembered as Function1<String, Unit>
            composer.endReplaceableGroup()
            // Passes the current text, the remembered callback, the enabled flag,
            // ComposableSingletons.amountLabel and the number keyboard options; the trailing
            // integers carry the change and default bitmasks for the remaining arguments.
            OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, null, enabled, false, null, ComposableSingletons.amountLabel, null, null, null, null, null, null, false, null, options, null, true, 0, 0, null, null, null, composer, 1572912, 12779520, 0, 8224692)
            composer.endReplaceableGroup()
            // Closes the column node before its enclosing groups, in the reverse of the order they
            // were opened.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        } else {
            // Keeps the previously composed column when nothing has changed.
            composer.skipToGroupEnd()
        }
    }
}
