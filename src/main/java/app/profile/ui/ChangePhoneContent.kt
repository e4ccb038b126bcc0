/*
 * Draws the change-phone dialog body as one column: an optional line with currentPhone, a field
 * bound to newPhone, and a field bound to password whose masking follows passwordVisible. The
 * caller owns the three MutableState holders. Typing writes into them through setters kept in
 * composition slots. Reading their .value here makes this body recompose when they change. Both
 * fields take their enabled flag from loading, so both are disabled whenever loading is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import app.compose.ColumnScopeInstance
import app.compose.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import app.compose.OutlinedTextFieldKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import androidx.compose.runtime.MutableState
import app.compose.SkippableUpdater
import app.compose.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.ComposeUtils
import app.compose.`$stable`
import app.compose.getTypography
import app.profile.ui.ChangePhoneStyle
import app.profile.ui.ChangePhoneLabels
import app.compose.ComposeStateHelper
import app.compose.ComposeRowHelpers
import app.util.StringUtils
import kotlin.jvm.internal.Intrinsics

/** Body of the change-phone dialog: current number, new-number field and password field. */
class ChangePhoneContent(
    @JvmField val currentPhone: String,
    @JvmField val loading: Boolean,
    @JvmField val newPhone: MutableState<String>,
    @JvmField val password: MutableState<String>,
    @JvmField val passwordVisible: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // Masks the change flags with 11 and skips the whole body only when the result is 2 and
        // the composer allows skipping. For example, intValue 2 gives 2 and may skip, while
        // intValue 3 gives 3 and always recomposes.
        if ((intValue and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A trace event is started only when a trace is running; the matching end at the bottom is
        // gated by the boolean that endColumnNodeAndCheckTrace returns.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                557979925,
                intValue,
                -1,
                "com.dorlatra.app.feature.profile.ChangePhoneDialog.<anonymous> (ProfileScreen.kt:466)"
            )
        }
        // Opens the column's group; its measure policy uses top arrangement and the default
        // alignment, so children stack downward in the order they are called below.
        composer.startReplaceableGroup(-483455358)
        val modifier = Modifier
        val vertical = Arrangement.Top
        val alignment = Alignment.Companion
        val measurePolicy = ComposeRowHelpers.columnMeasurePolicy(alignment, vertical, composer, 0, -1323940314)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(modifier)
        // Nodes can only be emitted through an Applier; invalidApplier is called before any node
        // work if the composer's applier is not one.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created; on recomposition the node already at
        // this slot position is reused.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val updaterComposer = Updater.constructor_impl(composer)
        val setKeyHash = ComposeUtils.setNodeMeasurePolicyAndLocals(nodeCompanion, updaterComposer, measurePolicy, updaterComposer, localMap)
        // The composite key hash is written to the node only when inserting or when the remembered
        // hash differs, so unchanged recompositions skip this write.
        if (updaterComposer.inserting || !Intrinsics.areEqual(updaterComposer.rememberedValue(), keyHash)) {
            ComposeUtils.setNodeCompositeKeyHash(keyHash, updaterComposer, keyHash, setKeyHash)
        }
        ComposeUtils.materializeNodeModifier(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
        val columnscopeinstance = ColumnScopeInstance.INSTANCE
        // This group wraps the optional current-number line so the slots after it keep their
        // positions whether or not the line is shown.
        composer.startReplaceableGroup(-1266895972)
        // When currentPhone is blank nothing is drawn here, not even the spacer, so the new-number
        // field moves to the top of the column.
        if (!StringUtils.isBlank(currentPhone)) {
            // The line is a fixed prefix with currentPhone appended unchanged.
            val string = "当前：".plus(currentPhone)
            val colorOnSurfaceVariant = ChangePhoneStyle.secondaryTextColor
            val bodySmall = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            TextKt.Text__4IGK_g(
                string, null, colorOnSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                bodySmall, composer, 384, 0, 65530
            )
            SpacerKt.Spacer(Modifier.size(ChangePhoneStyle.fieldSpacing), composer, 6)
        }
        composer.endReplaceableGroup()
        val value = newPhone.value
        // Both fields take the negation of loading, so while loading is true neither newPhone nor
        // password can be edited through them.
        val enabled = !loading
        val modifier3 = Modifier.fillMaxWidth()
        composer.startReplaceableGroup(-1266895651)
        val rememberedPhoneSetter = composer.rememberedValue()
        // Setter lambda is remembered so it survives recomposition
        val onNewPhoneChange = (if (rememberedPhoneSetter === Composer.Empty) {
            // The helper is asked for a newPhone setter only when the slot holds Composer.Empty;
            // otherwise the stored object is cast back to a String callback and reused.
            ComposeStateHelper.rememberStateSetter(newPhone, 21, composer)
        } else {
            rememberedPhoneSetter
        }) as Function1<String, Unit>
        composer.endReplaceableGroup()
        OutlinedTextFieldKt.OutlinedTextField(
            value, onNewPhoneChange, modifier3, enabled, false, null, ChangePhoneLabels.newPhoneLabel, null,
            null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
            1573296, 12582912, 0, 8257456
        )
        SpacerKt.Spacer(Modifier.size(ChangePhoneStyle.fieldSpacing), composer, 6)
        val value1 = password.value
        val enabled1 = !loading
        // Masking is recomputed on every composition: passwordVisible true shows plain text, while
        // false builds a new PasswordVisualTransformation.
        val visualTransformation = if (passwordVisible.value) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        }
        val modifier4 = Modifier.fillMaxWidth()
        composer.startReplaceableGroup(-1266895289)
        val rememberedPasswordSetter = composer.rememberedValue()
        // This uses the same slot reuse as the phone setter but in its own replaceable group, so
        // the two remembered setters never share a slot.
        val onPasswordChange = (if (rememberedPasswordSetter === Composer.Empty) {
            ComposeStateHelper.rememberStateSetter(password, 22, composer)
        } else {
            rememberedPasswordSetter
        }) as Function1<String, Unit>
        composer.endReplaceableGroup()
        // Besides the masking chosen above, this field also receives a lambda built by
        // rememberStateLambda from passwordVisible.
        OutlinedTextFieldKt.OutlinedTextField(
            value1, onPasswordChange, modifier4, enabled1, false, null, ChangePhoneLabels.passwordLabel, null,
            null, ComposeStateHelper.rememberStateLambda(passwordVisible, 21, composer, 199374585, true), null, null,
            null, false, visualTransformation, null, null, true, 0, 0, null, null, null, composer, 806879664,
            12582912, 0, 8240560
        )
        if (ComposeRowHelpers.endColumnNodeAndCheckTrace(composer)) {
            ComposerKt.traceEventEnd()
        }
    }
}
