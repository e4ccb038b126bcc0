/*
 * Draws the top of the wallet list as one lazy-list item. It lays out a horizontally centered
 * column holding a caption, the balance number and an action button. Below the column come a
 * divider and a section caption. invoke builds the column node by hand through the composer, then
 * reads WalletUiState from uiState for the balance and for whether the button is enabled. The
 * click handler is remembered once and wraps dialogState in a BooleanStateSetter. The button label
 * is drawn by ButtonLabelContent from the same uiState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.wallet.ui

import app.compose.LayoutGroups
import androidx.compose.foundation.layout.Arrangement
import app.compose.ColumnScopeInstance
import app.compose.PaddingKt
import app.compose.SizeKt
import app.compose.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.ButtonKt
import app.compose.DividerKt
import androidx.compose.material3.MaterialTheme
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
import app.compose.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.ColorKt
import app.compose.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.compose.ComposeUtils
import app.contacts.ui.ButtonLabelContent
import app.settings.ui.BooleanStateSetter
import app.ui.theme.TextStyles
import app.layout.ComposableLambdas
import app.compose.`$stable`
import app.compose.getColorScheme
import app.compose.getTypography
import app.compose.`getOnSurfaceVariant-0d7_KjU`
import app.compose.`constructor-impl`

// First list item: balance, action button and the ledger section title.
class BalanceHeaderItem(
    val uiState: State<WalletUiState>,
    val dialogState: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Called by the lazy list for this item. The body either skips entirely or emits every child
     * in the order shown, because the composer matches children by their position.
     */
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the masked changed flags equal 0x10 and the composer reports it may
        // skip; any other pattern runs the full body.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing brackets the body only while a trace is active, and the matching
            // traceEventEnd is at the bottom of this branch, so an early return in between would
            // leave the trace open.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                -1728673239,
                changed,
                -1,
                "com.dorlatra.app.feature.wallet.WalletScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WalletScreen.kt:91)"
            )
            // The column fills the item's width first and then gets 24 dp padding on every side,
            // so the padding sits inside the full width rather than widening it.
            val companion = Modifier.Companion
            val columnModifier =
                PaddingKt.`padding-3ABfNKs`(
                    SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                    Dp.`constructor-impl`(24f)
                )
            val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
            // The group begun here and the node begun below stay open while the caption, balance,
            // spacers and button are emitted; LayoutGroups.endLayout after the button is where the
            // column's children stop.
            composer.startReplaceableGroup(-483455358)
            // The policy built from Alignment.CenterHorizontally centers every child of the column
            // horizontally.
            val measurePolicy: MeasurePolicy = LayoutGroups.columnPolicy(
                Arrangement,
                centerHorizontally,
                composer,
                0x30,
                -1323940314
            )
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            val materializerOf = LayoutKt.modifierMaterializerOf(columnModifier)
            // Node creation needs the composer's applier to be an Applier; otherwise
            // ComposablesKt.invalidApplier is called before any node is touched.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.`constructor-impl`(composer)
            val compositeKeyHashSetter =
                ComposeUtils.setNodeUpdater(
                    nodeCompanion,
                    updater,
                    measurePolicy,
                    updater,
                    localMap
                )
            // The composite key hash is written only on insertion or when it differs from the
            // remembered one, so unchanged recompositions skip that write.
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
            val columnScope = ColumnScopeInstance
            val theme = MaterialTheme
            val stable = MaterialTheme.`$stable`
            // Colour and style come from MaterialTheme during composition, so the caption follows
            // the current theme.
            val onSurfaceVariant = theme.getColorScheme(composer, stable).`getOnSurfaceVariant-0d7_KjU`()
            val bodySmall: TextStyle = theme.getTypography(composer, stable).bodySmall
            // Caption text: arguments left null or zero keep Text's defaults, and only colour and
            // style are set.
            TextKt.`Text--4IGK_g`(
                "\u5f53\u524d\u4f59\u989d\uff08\u91d1\u5e01\uff09",
                null,
                onSurfaceVariant,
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
                bodySmall,
                composer,
                0x6,
                0x0,
                65530
            )

            ComposableLambdas.spacer(8, companion, composer, 0x6)
            // The balance is shown through toString with no formatting, so a balance of 1250 is
            // drawn as 1250.
            val stateOf = WalletScreenParts.stateOf(uiState)
            val balance = stateOf.balance.toString()
            val balanceColor = TextStyles.balanceColor
            val bold = FontWeight.Bold
            // The balance text uses a fixed colour value, TextStyles.balanceColor in the position
            // after the colour, and bold weight.
            TextKt.`Text--4IGK_g`(
                balance,
                null,
                ColorKt.Color(4294614331L),
                balanceColor,
                null,
                bold,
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
                200064,
                0x0,
                131026
            )
            // The same 12 dp value is used both for the gap above the button and for the section
            // caption's top padding.
            val spacing = 12.0f
            SpacerKt.Spacer(
                SizeKt.`size-3ABfNKs`(companion, Dp.`constructor-impl`(spacing)),
                composer,
                0x6
            )
            // The click handler is built only when the slot is still empty, that is on first
            // composition, and that same instance is reused on every later recomposition.
            composer.startReplaceableGroup(-1983969255)
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = BooleanStateSetter(dialogState, 5)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The button is disabled while isSubmitting is true. Reading uiState.value here makes
            // the item recompose when that flag changes.
            ButtonKt.Button(
                onClick as Function0<Unit>,
                null,
                !uiState.value.isSubmitting,
                null,
                null,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.composableLambda(
                    composer,
                    -1513417329,
                    true,
                    ButtonLabelContent(uiState, 6)
                ),
                composer,
                805306374,
                0x1fa
            )
            // Closing the column here puts the divider and section caption outside it, so they get
            // neither the 24 dp padding nor the horizontal centering.
            LayoutGroups.endLayout(composer)
            DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0x0, 0x7)
            val horizontalPadding = 16.0f
            // Padding is 16 dp at start and end, 12 dp on top and 4 dp at the bottom.
            val headerPadding =
                PaddingKt.`padding-qDBjuR0`(
                    companion,
                    Dp.`constructor-impl`(horizontalPadding),
                    Dp.`constructor-impl`(spacing),
                    Dp.`constructor-impl`(horizontalPadding),
                    Dp.`constructor-impl`(4f)
                )
            // Section caption with the same theme colour and bodySmall style as the top caption,
            // both read from the theme again.
            TextKt.`Text--4IGK_g`(
                "\u8d26\u5355\u660e\u7ec6",
                headerPadding,
                theme.getColorScheme(composer, stable).`getOnSurfaceVariant-0d7_KjU`(),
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
                theme.getTypography(composer, stable).bodySmall,
                composer,
                0x36,
                0x0,
                0xfff8
            )
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        }
    }
}
