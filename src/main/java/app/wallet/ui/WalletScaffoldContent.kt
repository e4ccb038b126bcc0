/*
 * Composes the content slot of the wallet scaffold: a box filling the screen minus the scaffold
 * padding. The box holds exactly one of a spinner, an error message or the transaction list.
 * invoke first folds the padding's change state into changed and may skip. It then builds the box
 * node by hand and picks the branch from the current WalletUiState. The list branch passes uiState
 * and dialogState to a remembered TransactionListContent, which adds the header and rows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.wallet.ui

import app.compose.LayoutGroups
import app.compose.BoxScopeInstance
import app.compose.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import app.compose.SizeKt
import app.compose.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import app.compose.ProgressIndicatorKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import app.compose.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compose.ComposeUtils
import app.layout.ComposableLambdas
import app.compose.`$stable`
import app.compose.getColorScheme
import app.compose.`getError-0d7_KjU`
import app.compose.align

// Scaffold body: spinner while loading, error text when nothing could be loaded, otherwise the list.
class WalletScaffoldContent(
    val uiState: State<WalletUiState>,
    val dialogState: MutableState<Boolean>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller has not reported padding's change state (the low three bits are zero),
        // composer.changed decides: 4 marks it changed and 2 marks it unchanged.
        if (changed and 0xe == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // Skipping needs the masked flags to equal 18. Incoming 0x10 with unchanged padding
        // becomes 0x12 and skips if the composer allows. Changed padding gives 0x14, which masks
        // to 0x10 and recomposes.
        if (changed and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace started here ends at the bottom only when LayoutGroups.endLayoutTraced
            // returns true.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                1042205710,
                changed,
                -1,
                "com.dorlatra.app.feature.wallet.WalletScreen.<anonymous> (WalletScreen.kt:84)"
            )
            val companion = Modifier.Companion
            // fillMaxSize comes first so the scaffold padding insets the content inside the full
            // size.
            val boxModifier = PaddingKt.padding(
                SizeKt.`fillMaxSize$default`(
                    companion,
                    0.0f,
                    1,
                    null
                ), padding
            )
            composer.startReplaceableGroup(733328855)
            val alignment = Alignment.Companion
            val measurePolicy: MeasurePolicy =
                ComposeUtils.rememberBoxPolicy(alignment, false, composer, 0x0, -1323940314)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            val materializerOf = LayoutKt.modifierMaterializerOf(boxModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // A new node is created on insertion and the existing one reused on recomposition. The
            // updater then sets the measure policy and composition locals, and writes the key hash
            // only when inserting or when it changed.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.`constructor-impl`(composer)
            val compositeKeyHashSetter =
                ComposeUtils.setNodeUpdater(nodeCompanion, updater, measurePolicy, updater, currentCompositionLocalMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                ComposeUtils.setCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, compositeKeyHashSetter)
            }
            ComposeUtils.materializeModifier(
                0,
                materializerOf,
                SkippableUpdater.`box-impl`(
                    SkippableUpdater.`constructor-impl`(
                        composer
                    )
                ),
                composer,
                2058660585
            )
            val boxScope = BoxScopeInstance
            // Loading wins over every other state: the spinner shows even when an error or earlier
            // data is present.
            if (WalletScreenParts.stateOf(uiState).loading) {
                ProgressIndicatorKt.`CircularProgressIndicator-LxG7B9w`(
                    ComposableLambdas.centeredModifier(
                        composer,
                        -481624361,
                        alignment,
                        boxScope,
                        companion
                    ), 0L, 0.0f, 0L, 0x0, composer, 0x0, 0x1e
                )
                composer.endReplaceableGroup()
            } else if (uiState.value.errorMessage != null && uiState.value.transactions.isEmpty() && uiState.value.balance == 0) {
                composer.startReplaceableGroup(-481624188)
                // The condition above has checked errorMessage for null; the text is centered in
                // the box in the theme's error colour.
                val errorMessage = uiState.value.errorMessage!!
                val errorColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                    .`getError-0d7_KjU`()
                TextKt.`Text--4IGK_g`(
                    errorMessage,
                    boxScope.align(companion, alignment.Center),
                    errorColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0x0,
                    false,
                    0x0,
                    0x0,
                    null,
                    null,
                    composer,
                    0x0,
                    0x0,
                    0x1fff8
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-481624058)
                val listModifier =
                    SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                composer.startReplaceableGroup(-481624023)
                // The list content is rebuilt on first composition or when composer.changed
                // reports a different uiState object. dialogState is not compared, so it stays as
                // captured when the content was built.
                val stateChanged = composer.changed(uiState)
                var listContent = composer.rememberedValue()
                if (stateChanged || listContent == Composer.Empty) {
                    listContent = TransactionListContent(uiState, dialogState)
                    composer.updateRememberedValue(listContent)
                }
                composer.endReplaceableGroup()
                // The list fills the box and shows whatever the remembered TransactionListContent
                // adds; the remaining arguments keep their defaults.
                LazyDslKt.LazyColumn(
                    listModifier,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    listContent as Function1<LazyListScope, Unit>,
                    composer,
                    0x6,
                    0xfe
                )
                composer.endReplaceableGroup()
            }
            if (LayoutGroups.endLayoutTraced(composer)) ComposerKt.traceEventEnd()
        }
    }
}
