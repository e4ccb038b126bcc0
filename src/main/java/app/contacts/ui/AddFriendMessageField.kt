/*
 * Renders the optional request-message section as a column: a secondary-coloured small label, an
 * 8-unit spacer, then a full-width single-line outlined text field. The field always shows
 * requestMessage read from messageState through AddFriendStates.read, so the visible text changes
 * only when that state does. Each edit goes through InputChangeHandler variant 0 to the view
 * model's onRequestMessageChange. The column node is started, created or reused, and finished by
 * hand on the composer, so every group opened here must be closed in the same order before
 * returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import app.compose.SizeKt
import androidx.compose.material3.MaterialTheme
import app.compose.OutlinedTextFieldKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import app.compose.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import app.compose.LayoutGroups

import app.compose.ComposeUtils
import app.compose.`$stable`
import app.compose.getTypography
import app.layout.ComposableLambdas
import app.ui.theme.AppColors

import com.dorlatra.app.feature.contacts.AddFriendViewModel

/**
 * AddFriendScreen 中的附言输入区：标签与单行输入框。
 */
class AddFriendMessageField(private val viewModel: AddFriendViewModel, private val messageState: androidx.compose.runtime.State<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked change bits equal 2 and the composer reports it may
        // skip; in that case the else branch jumps past the whole group.
        if (changed and 0x0000000b != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599920294, changed, -1, "com.dorlatra.app.feature.contacts.AddFriendScreen.<anonymous>.<anonymous> (AddFriendScreen.kt:125)")
            }
            composer.startReplaceableGroup(-483455358)
            // The bare Modifier companion is the empty modifier for the column and spacer, and the
            // base that fillMaxWidth extends for the text field.
            val modifier = Modifier
            // The measure policy stacks children from the top, using the alignment taken from
            // Alignment.Companion.
            val columnMeasurePolicy =
                LayoutGroups.columnPolicyArranged(
                    Alignment.Companion,
                    Arrangement.Top,
                    composer,
                    0,
                    -1323940314
                )
            val currentCompositeKeyHash =
                ComposablesKt.getCurrentCompositeKeyHash(
                    composer,
                    0
                )
            val compositionLocalMap = composer.currentCompositionLocalMap
            val companion = ComposeUiNode.Companion
            val constructor = companion.constructor
            val materializerOfConcreteNode =
                LayoutKt.modifierMaterializerOf(modifier)
            // Before any node is emitted, the composer must hold an Applier; otherwise
            // invalidApplier is called to report the problem.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition (inserting) a new layout node is built from ComposeUiNode's
            // constructor; on later recompositions the existing node is reused in place.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            run {
                val updaterComposer = Updater.constructor_impl(composer)
                val materializedModifier =
                    ComposeUtils.applyMeasurePolicy(
                        companion,
                        updaterComposer,
                        columnMeasurePolicy,
                        updaterComposer,
                        compositionLocalMap
                    )
                // The composite key hash is written to the node only when inserting or when the
                // remembered value differs from the current hash, so unchanged recompositions skip
                // that write.
                if (updaterComposer.inserting || updaterComposer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeUtils.updateCompositeKeyHash(
                        currentCompositeKeyHash,
                        updaterComposer,
                        currentCompositeKeyHash,
                        materializedModifier
                    )
                }
            }
            run {
                val skippableUpdater =
                    SkippableUpdater.box_impl(
                        SkippableUpdater.constructor_impl(
                            composer
                        )
                    )
                ComposeUtils.materialize(
                    0,
                    materializerOfConcreteNode,
                    skippableUpdater,
                    composer,
                    2058660585
                )
                val columnScope =
                    ColumnScopeInstance
                // The label style is read from the current MaterialTheme typography, so it follows
                // any theme override.
                val bodySmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).bodySmall
                TextKt.Text__4IGK_g(
                    "附言（可选）",
                    null,
                    AppColors.textSecondary,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodySmall,
                    composer,
                    390,
                    0,
                    65530
                )
                // An 8-unit gap separates the label from the input field.
                ComposableLambdas.spacer(
                    8,
                    modifier,
                    composer,
                    6
                )
                // The placeholder content comes from AddFriendLambdas.messagePlaceholder.
                // fillMaxWidth with 1.0f makes the field span the full column width.
                OutlinedTextFieldKt.OutlinedTextField(
                    AddFriendStates.read(messageState).requestMessage,
                    InputChangeHandler(viewModel, 0),
                    SizeKt.fillMaxWidth(modifier, 1.0f),
                    false,
                    false,
                    null,
                    null,
                    AddFriendLambdas.messagePlaceholder,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    12583296,
                    12582912,
                    0,
                    8257400
                )
                // endLayoutTraced closes the groups opened above. When it returns true, the trace
                // event started at the top is ended here, so trace starts and ends stay paired.
                if (LayoutGroups.endLayoutTraced(composer)) {
                    ComposerKt.traceEventEnd()
                    Unit
                } else {
                    Unit
                }
            }
        } else {
            // When skipping, nothing is re-emitted and the previously composed column stays as it
            // is.
            composer.skipToGroupEnd()
        }
    }
}
