/*
 * Fills a padded, vertically scrolling column for the invite-friend screen and chooses between two
 * states based on inviteInfo alone. A null inviteInfo shows a progress spinner in a full-width box
 * 64dp below the top. A non-null one shows a card whose body is built from the invite data,
 * clipboardManager and copyState. If there are invitees, a header follows, then one row per listed
 * invitee with an avatar, a name and a divider. This body never writes copyState or the clipboard
 * itself; both are only passed on to the card's content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile.ui

import app.compose.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import app.compose.BoxKt
import app.compose.BoxScopeInstance
import app.compose.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import app.compose.RowScopeInstance
import app.compose.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import app.compose.CardKt
import app.compose.DividerKt
import androidx.compose.material3.MaterialTheme
import app.compose.ProgressIndicatorKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import androidx.compose.runtime.MutableState
import app.compose.SkippableUpdater
import app.compose.Updater
import app.compose.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Dp
import app.compose.TextUnitKt
import app.compose.ComposeUtils
import app.compose.`$stable`
import app.compose.getColorScheme
import app.compose.getOutlineVariant_0d7_KjU
import app.compose.ComposeRowHelpers
import app.compose.ComposableLambdas
import app.util.StringUtils
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.util.ListUtils
import com.dorlatra.app.data.model.InviteInfo
import com.dorlatra.app.data.model.Invitee
import kotlin.jvm.internal.Intrinsics

/** Body of the invite-friend screen: a spinner while loading, else the invite card and up to 20 invitees. */
class InviteFriendContent(
    @JvmField val inviteInfo: InviteInfo?,
    @JvmField val clipboardManager: ClipboardManager,
    @JvmField val copyState: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, intValue: Int) {
        var changed = intValue
        // Record whether the padding argument changed since the last composition
        if (changed and 14 == 0) {
            // Adds 4 to the flags if padding differs from the last composition and 2 if it does
            // not; this happens only when the caller left every bit under mask 14 clear.
            changed = changed or if (composer.changed(padding)) {
                4
            } else {
                2
            }
        }
        // Skips only when changed masked with 91 equals 18. For example, caller flags 16 with
        // unchanged padding give 16 or 2 = 18, so the body may skip. Changed padding gives 20, and
        // 20 and 91 is 16, so the body recomposes.
        if (changed and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1975775472,
                changed,
                -1,
                "com.dorlatra.app.feature.profile.InviteFriendScreen.<anonymous> (InviteFriendScreen.kt:43)"
            )
        }
        // Order matters here. padding(padding) applies the caller's insets outside the scroll
        // container, so content scrolls within them. The 16dp horizontal padding comes after
        // verticalScroll and so pads the scrolled content itself. The remembered scroll state
        // keeps the offset across recompositions.
        val modifier2 = Modifier.fillMaxSize()
            .padding(padding)
            .verticalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))
            .padding(horizontal = Dp(16f))
        composer.startReplaceableGroup(-483455358)
        val vertical = Arrangement.Top
        val alignment = Alignment.Companion
        val measurePolicy = ComposeRowHelpers.columnMeasurePolicy(alignment, vertical, composer, 0, -1323940314)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(modifier2)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // A node is created on first composition and reused on later ones; the key hash below is
        // rewritten only when inserting or when it changed.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val updaterComposer = Updater.constructor_impl(composer)
        val setKeyHash = ComposeUtils.setNodeMeasurePolicyAndLocals(nodeCompanion, updaterComposer, measurePolicy, updaterComposer, localMap)
        if (updaterComposer.inserting || !Intrinsics.areEqual(updaterComposer.rememberedValue(), keyHash)) {
            ComposeUtils.setNodeCompositeKeyHash(keyHash, updaterComposer, keyHash, setKeyHash)
        }
        ComposeUtils.materializeNodeModifier(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
        val columnscopeinstance = ColumnScopeInstance.INSTANCE
        // Only the null test on inviteInfo picks the branch; an InviteInfo with no invitees still
        // takes the card branch.
        val it = inviteInfo
        if (it == null) {
            // Each branch opens a replaceable group with its own key, so switching from the
            // spinner to the loaded content replaces these slots instead of reusing them.
            composer.startReplaceableGroup(-1516791186)
            // The box spans the full width and starts 64dp down; its Center alignment places the
            // spinner in the horizontal middle of that width.
            val modifier3 = Modifier.fillMaxWidth().padding(top = Dp(64f))
            val center = alignment.Center
            composer.startReplaceableGroup(733328855)
            val measurePolicy2 = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val nodeConstructor2 = nodeCompanion.Constructor
            val materializer2 = LayoutKt.modifierMaterializerOf(modifier3)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor2)
            } else {
                composer.useNode()
            }
            val updaterComposer2 = Updater.constructor_impl(composer)
            val setKeyHash2 = ComposeUtils.setNodeMeasurePolicyAndLocals(nodeCompanion, updaterComposer2, measurePolicy2, updaterComposer2, localMap2)
            if (updaterComposer2.inserting || !Intrinsics.areEqual(updaterComposer2.rememberedValue(), keyHash2)) {
                ComposeUtils.setNodeCompositeKeyHash(keyHash2, updaterComposer2, keyHash2, setKeyHash2)
            }
            ComposeUtils.materializeNodeModifier(0, materializer2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val boxscopeinstance = BoxScopeInstance.INSTANCE
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0f, 0L, 0, composer, 0, 31)
            ComposableLambdas.endBoxNode(composer)
        } else {
            composer.startReplaceableGroup(-1516790994)
            SpacerKt.Spacer(Modifier.height(Dp(24f)), composer, 6)
            // The card's body is a composable lambda with a fixed key, built around the non-null
            // inviteInfo, so the card only ever receives loaded data.
            CardKt.Card(
                Modifier.fillMaxWidth(),
                null,
                null,
                null,
                null,
                ComposableLambdaKt.composableLambda(composer, 1386821020, true, InviteCodeCardContent(it, clipboardManager, copyState)),
                composer,
                196614,
                30
            )
            // This group opens whether or not there are invitees and closes after the list,
            // keeping later slots such as the bottom spacer aligned when the list appears or
            // disappears.
            composer.startReplaceableGroup(-1516789403)
            // An empty invitee list draws no header, spacers or rows, so the card is followed
            // directly by the 32dp bottom spacer.
            if (!it.invitees.isEmpty()) {
                SpacerKt.Spacer(Modifier.height(Dp(24f)), composer, 6)
                TextKt.Text__4IGK_g(
                    "邀请的好友", null, AppColors.sectionHeaderColor, TextUnitKt.getSp(13), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                )
                SpacerKt.Spacer(Modifier.height(Dp(8f)), composer, 6)
                // The invitees go through ListUtils.take with 20, and each element is cast to
                // Invitee before it is used.
                val iterator = ListUtils.take(it.invitees, 20).iterator()
                while (iterator.hasNext()) {
                    val ivee = iterator.next() as Invitee
                    val modifier4 = Modifier
                    val modifier5 = modifier4.fillMaxWidth().padding(vertical = Dp(6f))
                    val centerVertically = Alignment.CenterVertically
                    // Each invitee gets its own row node with vertically centered children: a 36dp
                    // avatar, a 10dp gap, then the name at 15sp, with 6dp of padding above and
                    // below.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy3 = ComposeRowHelpers.rowMeasurePolicy(Arrangement, centerVertically, composer, 48, -1323940314)
                    val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap3 = composer.currentCompositionLocalMap
                    val nodeCompanion3 = ComposeUiNode.Companion
                    val nodeConstructor3 = nodeCompanion3.Constructor
                    val materializer3 = LayoutKt.modifierMaterializerOf(modifier5)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor3)
                    } else {
                        composer.useNode()
                    }
                    val updaterComposer3 = Updater.constructor_impl(composer)
                    val setKeyHash3 = ComposeUtils.setNodeMeasurePolicyAndLocals(nodeCompanion3, updaterComposer3, measurePolicy3, updaterComposer3, localMap3)
                    if (updaterComposer3.inserting || !Intrinsics.areEqual(updaterComposer3.rememberedValue(), keyHash3)) {
                        ComposeUtils.setNodeCompositeKeyHash(keyHash3, updaterComposer3, keyHash3, setKeyHash3)
                    }
                    ComposeUtils.materializeNodeModifier(0, materializer3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
                    val rowscopeinstance = RowScopeInstance.INSTANCE
                    var username = ivee.username
                    // A blank username gives the avatar a single question mark, so InitialAvatar
                    // is never handed a blank name.
                    if (StringUtils.isBlank(username)) {
                        username = "?"
                    }
                    InitialAvatar(username, Dp(36f), null, composer, 48, 4)
                    SpacerKt.Spacer(modifier4.width(Dp(10f)), composer, 6)
                    var username1 = ivee.username
                    // The name text has its own fallback for blank usernames, separate from the
                    // avatar's; a non-blank name appears unchanged in both places.
                    if (StringUtils.isBlank(username1)) {
                        username1 = "未命名"
                    }
                    TextKt.Text__4IGK_g(
                        username1, null, 0L, TextUnitKt.getSp(15), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062
                    )
                    ComposeRowHelpers.endRowNode(composer)
                    // The divider follows the row instead of sitting inside it, so every listed
                    // invitee, the last one included, is followed by a 0.5dp line in the theme's
                    // outline-variant colour.
                    DividerKt.HorizontalDivider_9IZ8Weo(
                        null,
                        Dp(0.5f),
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutlineVariant_0d7_KjU(),
                        composer,
                        48,
                        1
                    )
                }
            }
            composer.endReplaceableGroup()
            // The 32dp bottom gap exists only in the loaded state and comes after the optional
            // list, so the content always ends with space below the card or the last divider.
            SpacerKt.Spacer(Modifier.height(Dp(32f)), composer, 6)
            composer.endReplaceableGroup()
        }
        // Closes the outer column and ends the trace event only when the boolean returned by
        // endColumnNodeAndCheckTrace is true.
        if (ComposeRowHelpers.endColumnNodeAndCheckTrace(composer)) {
            ComposerKt.traceEventEnd()
        }
    }
}
