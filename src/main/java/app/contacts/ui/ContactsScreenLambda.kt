/*
 * Draws the body of a contacts screen inside scaffold padding: a full-size box holding a column,
 * with an optional error line on top of it. The column shows four fixed entry rows separated by
 * dividers, then one of three states read from uiState: a spinner, an empty hint with a retry
 * button, or the contact list. The layout is written out as explicit composer groups and node
 * creation, so every start call needs its matching end call in reverse order. The three list
 * callbacks are remembered once per composition, so later recompositions pass the same instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.contacts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import app.compose.BoxKt.rememberBoxMeasurePolicy
import app.compose.ButtonKt
import app.compose.DividerKt
import androidx.compose.material3.MaterialTheme
import app.compose.LayoutGroups
import app.compose.ProgressIndicatorKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import app.compose.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.LayoutKt.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import app.compose.ComposeUtils
import app.compose.`$stable`
import app.compose.align
import app.compose.getColorScheme
import app.compose.ComposableLambdas
import app.auth.forgot.StateSetterLambda
import app.icons.IconsKt
import app.ui.theme.AppColors

import com.dorlatra.app.feature.contacts.ContactsViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ContactsScreenLambda(
    val onNewFriends: () -> Unit,
    val onGroupChats: () -> Unit,
    val onFriendTags: () -> Unit,
    val onBlacklist: () -> Unit,
    val uiState: State<ContactsUiState>,
    val onRetry: () -> Unit,
    val viewModel: ContactsViewModel,
    val onAccept: MutableState<Any?>,
    val onReject: MutableState<Any?>,
    val onRemove: MutableState<Any?>
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Composable body invoked by the scaffold; changed carries the caller's change bits, and the
     * result is only side effects on composer.
     */
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not settled whether innerPadding changed, asks the composer and
        // records 4 for changed or 2 for unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(innerPadding)) 4 else 2
        }
        // Skips the whole body only when padding is known unchanged and the composer allows
        // skipping. Example: changed 16 with unchanged padding gives dirty 18, and 18 and 0x5b is
        // 18, so it skips; changed padding gives 20, and 20 and 0x5b is 16, so it recomposes.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Tracing is started only while a trace is running; the end call at the bottom depends on
        // this.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1278862179, dirty, -1, "com.dorlatra.app.feature.contacts.ContactsScreen.<anonymous> (ContactsScreen.kt:99)")
        }

        // Padding is applied after fillMaxSize, so the box fills the scaffold slot and then insets
        // its content by innerPadding.
        val boxModifier = Modifier.fillMaxSize().padding(innerPadding)

        // Outer box filling the scaffold content area
        composer.startReplaceableGroup(733328855)
        val alignment = Alignment.Companion
        val rememberBoxPolicy = ComposeUtils.rememberBoxPolicy(alignment, false, composer, 0, -1323940314)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val current = ComposeUiNode.Companion
        val factory = current.Constructor
        val materializer = modifierMaterializerOf(boxModifier)
        // Guard run before a node is emitted; invalidApplier is called when the composer's applier
        // is not an Applier.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created; on recomposition the existing node at
        // this slot is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val rememberer = Updater.constructor_impl(composer)
        val setMeasurePolicy = ComposeUtils.setNodeUpdater(current, rememberer, rememberBoxPolicy, rememberer, currentCompositionLocalMap)
        // The key hash is stored again only on insertion or when it differs from the remembered
        // value, so an unchanged node skips that update.
        if (rememberer.inserting || rememberer.rememberedValue() != keyHash) {
            ComposeUtils.rememberAndApply(keyHash, rememberer, keyHash, setMeasurePolicy)
        }
        val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
        ComposeUtils.invokeSkippable(0, materializer, skippableUpdater, composer, 2058660585)

        // Kept as the BoxScope receiver because the error text below is aligned inside this box.
        val companion: BoxScope = BoxScopeInstance
        val columnModifier = Modifier.fillMaxSize()

        // Column with the entry rows and the contact list
        composer.startReplaceableGroup(-483455358)
        val arrangement = Arrangement
        val top = arrangement.Top
        val policy = LayoutGroups.columnPolicyArranged(alignment, top, composer, 0, -1323940314)
        val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val constructor = current.Constructor
        val columnMaterializer = modifierMaterializerOf(columnModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val update = Updater.constructor_impl(composer)
        val mySetComposeFunctions = ComposeUtils.setNodeUpdater(current, update, policy, update, currentCompositionLocalMap2)
        if (update.inserting || update.rememberedValue() != keyHash2) {
            ComposeUtils.rememberAndApply(keyHash2, update, keyHash2, mySetComposeFunctions)
        }
        val skippableUpdater2 = SkippableUpdater<ComposeUiNode>(composer)
        ComposeUtils.invokeSkippable(0, columnMaterializer, skippableUpdater2, composer, 2058660585)
        val companion2 = ColumnScopeInstance
        val iconHolder = IconsKt.lazyIcon
        val newFriendsIcon = IconsKt.newFriendsIcon.value
        val newFriendsTint = Color(4294942531L)

        // Only the first entry row shows a live count from requestCount; the other three always
        // get 0.
        val newFriendCount = uiState.value.requestCount
        ContactsPieces.EntryRow(newFriendsIcon, newFriendsTint, "新的朋友", newFriendCount, onNewFriends, composer, 432, 0)
        DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
        ContactsPieces.EntryRow(IconsKt.groupChatIcon.value, AppColors.groupChatTint, "群聊", 0, onGroupChats, composer, 432, 8)
        DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
        ContactsPieces.EntryRow(IconsKt.friendTagsIcon.value, Color(4282293247L), "好友标签", 0, onFriendTags, composer, 432, 8)
        DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
        ContactsPieces.EntryRow(IconsKt.blacklistIcon.value, Color(4287532691L), "黑名单", 0, onBlacklist, composer, 432, 8)
        DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)

        // The spinner replaces the list only when loading and no contacts are cached yet; a reload
        // with existing contacts falls through and keeps the list on screen.
        val isLoading = uiState.value.loading
        if (isLoading && uiState.value.contacts.isEmpty()) {
            // First load: centered progress indicator
            composer.startReplaceableGroup(-1683549530)
            val loadingModifier = Modifier.fillMaxSize()
            val center = alignment.Center
            composer.startReplaceableGroup(733328855)
            // The spinner box uses center alignment, so the indicator sits in the middle of the
            // space left under the entry rows.
            val loadingBoxPolicy = rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val loadingHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val loadingLocalMap = composer.currentCompositionLocalMap
            val constructor2 = current.Constructor
            val loadingMaterializer = modifierMaterializerOf(loadingModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val loadingUpdater = Updater.constructor_impl(composer)
            val mySetComposeFunctions2 = ComposeUtils.setNodeUpdater(current, loadingUpdater, loadingBoxPolicy, loadingUpdater, loadingLocalMap)
            if (loadingUpdater.inserting || loadingUpdater.rememberedValue() != loadingHash) {
                ComposeUtils.rememberAndApply(loadingHash, loadingUpdater, loadingHash, mySetComposeFunctions2)
            }
            ComposeUtils.invokeSkippable(0, loadingMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            // Closes the groups and node opened for the loading box.
            ComposableLambdas.endNodeGroups(composer)
        } else {
            // Reached when not loading, or when loading with contacts already present; in this
            // branch an empty list means a finished load with no results.
            if (uiState.value.contacts.isEmpty()) {
                // No contacts: centered hint with an action button
                composer.startReplaceableGroup(-1683549380)
                val emptyModifier = Modifier.fillMaxSize()
                val center2 = alignment.Center
                composer.startReplaceableGroup(733328855)
                val emptyBoxPolicy = rememberBoxMeasurePolicy(center2, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val emptyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val emptyLocalMap = composer.currentCompositionLocalMap
                val constructor3 = current.Constructor
                val emptyMaterializer = modifierMaterializerOf(emptyModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val emptyUpdater = Updater.constructor_impl(composer)
                val mySetComposeFunctions3 = ComposeUtils.setNodeUpdater(current, emptyUpdater, emptyBoxPolicy, emptyUpdater, emptyLocalMap)
                if (emptyUpdater.inserting || emptyUpdater.rememberedValue() != emptyHash) {
                    ComposeUtils.rememberAndApply(emptyHash, emptyUpdater, emptyHash, mySetComposeFunctions3)
                }
                // Unlike the other boxes, the materializer is invoked directly here, so the group
                // 2058660585 is opened by hand on the next line.
                emptyMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val center3 = alignment.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                val policy2 = LayoutGroups.columnPolicy(arrangement, center3, composer, 48, -1323940314)
                val hintHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val hintLocalMap = composer.currentCompositionLocalMap
                val constructor4 = current.Constructor
                val hintMaterializer = modifierMaterializerOf(Modifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                val hintUpdater = Updater.constructor_impl(composer)
                val mySetComposeFunctions4 = ComposeUtils.setNodeUpdater(current, hintUpdater, policy2, hintUpdater, hintLocalMap)
                if (hintUpdater.inserting || hintUpdater.rememberedValue() != hintHash) {
                    ComposeUtils.rememberAndApply(hintHash, hintUpdater, hintHash, mySetComposeFunctions4)
                }
                ComposeUtils.invokeSkippable(0, hintMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                TextKt.Text__4IGK_g(
                    "\u8fd8\u6ca1\u6709\u8054\u7cfb\u4eba", null, AppColors.secondaryText, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066
                )
                // Tapping the action button calls onRetry; its label comes from
                // ContactsLambdas.emptyActionContent.
                ButtonKt.TextButton(
                    onRetry, null, false, null, null, null, null, null, null, ContactsLambdas.emptyActionContent,
                    composer, 805306368, 510
                )
                // Closes, innermost first, the groups and nodes opened for the hint column and
                // then the centered box; reordering or dropping one of these ends would leave the
                // composer's group stack unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Each of the three branches opens its own replaceable group with a distinct key,
                // so switching between spinner, hint and list replaces that slot's content instead
                // of reusing it.
                composer.startReplaceableGroup(-1683549001)
                val contacts = uiState.value.contacts
                val selectedIds = uiState.value.onlineIds
                // Each handler holds the view model plus an index, 0 or 1, that tells the two list
                // actions apart.
                val action0 = ContactsActionHandler(viewModel, 0)
                val action1 = ContactsActionHandler(viewModel, 1)
                composer.startReplaceableGroup(-1683548701)
                // On first composition the slot holds Composer.Empty, so a StateSetterLambda over
                // onAccept is created and stored; later passes return that stored instance,
                // keeping the callback identity stable for ContactList.
                var rememberedAccept = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedAccept == empty) {
                    rememberedAccept = StateSetterLambda(onAccept, 12)
                    composer.updateRememberedValue(rememberedAccept)
                }
                val acceptHandler = rememberedAccept as Function1<Any?, Unit>
                // The reject and remove callbacks follow the same pattern: the returned slot is
                // compared against Composer.Empty and filled only once.
                var rememberedReject = LayoutGroups.nextRemembered(composer, -1683548644)
                if (rememberedReject == empty) {
                    rememberedReject = StateSetterLambda(onReject, 13)
                    composer.updateRememberedValue(rememberedReject)
                }
                val rejectHandler = rememberedReject as Function1<Any?, Unit>
                var rememberedRemove = LayoutGroups.nextRemembered(composer, -1683548587)
                if (rememberedRemove == empty) {
                    rememberedRemove = StateSetterLambda(onRemove, 14)
                    composer.updateRememberedValue(rememberedRemove)
                }
                val removeHandler = rememberedRemove as Function1<Any?, Unit>
                // Ends the group that holds the three remembered callbacks, before the list itself
                // is composed.
                composer.endReplaceableGroup()
                // Receives the full contact list with onlineIds, the two view-model actions and
                // the three remembered setters; the last argument carries the change bits for
                // those parameters.
                ContactsPieces.ContactList(
                    contacts,
                    selectedIds,
                    action0,
                    action1,
                    acceptHandler,
                    rejectHandler,
                    removeHandler,
                    composer,
                    1794120
                )
                composer.endReplaceableGroup()
            }
        }

        // Closes the column's group and node, then the outer groups around it, before the error
        // text is added to the box.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Error message pinned to the bottom of the box
        val uiError = uiState.value.error
        // The group wraps the if statement, so the slot layout stays the same whether or not an
        // error is present.
        composer.startReplaceableGroup(-1324405255)
        if (uiError != null) {
            // Keyed on the error value: the effect starts when an error appears and restarts only
            // when the error changes, not on every recomposition.
            EffectsKt.LaunchedEffect(uiError, ContactsEffectLambda(viewModel, null), composer, 64)
            val errorColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
            // Emitted after the column inside the same box, so it is drawn above the list and
            // aligned to the bottom center with 12dp padding.
            TextKt.Text__4IGK_g(
                uiError,
                companion.align(Modifier, alignment.BottomCenter).padding(12.dp),
                errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0, 131064
            )
        }
        // Closes the remaining groups; a trace event is ended only when endGroups returns true.
        if (ComposeUtils.endGroups(composer)) ComposerKt.traceEventEnd()
    }
}
