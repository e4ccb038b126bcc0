/*
 * Draws per-item content for lazy lists, one lazy grid cell and one navigation destination from a
 * single Function4 object whose kind selects the case. The source holds the data: a list indexed
 * by position, or Features. The context holds what that case needs: a ViewModel, a callback, a
 * MutableState or a NavHostController. Compose calls the untyped invoke, which casts its four
 * arguments: kinds 0 to 3 and 5 forward to the typed invoke, kind 4 draws a picked-image grid cell
 * inline, and every other kind draws the profile screen. A kind paired with the wrong source or
 * context types fails with a cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.screens

import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import app.compose.LayoutGroups
import app.compose.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import app.compose.Text
import app.compose.TextButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.compose.LayoutKt.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import sessions.compose.SessionsFormatHolder
import app.ui.theme.ChatShapes
import app.chat.ui.MentionItemRow
import app.util.StringUtils
import app.compose.ComposeUtils
import app.compose.getTypography
import app.compose.setNodeUpdater
import app.compose.rememberAndApply
import app.compose.HorizontalDivider
import app.contacts.ui.BlockedLambdas
import app.contacts.ui.FriendRequestsScreen
import app.auth.forgot.ClickAction
import app.navigation.FavoritesNavigation
import app.navigation.InviteFriendNavigation
import app.navigation.NavigateToAddAccount
import app.navigation.NavigateToCallHistory
import app.navigation.NavigateToMyQrCode
import app.navigation.NavigateToWallet
import app.navigation.ProfileEditNavigation
import app.navigation.SessionsNavigation
import app.navigation.SettingsHomeNavigation
import app.profile.ui.ProfileScreen
import app.ui.components.InitialAvatarKt

import app.compose.AsyncImage

import com.dorlatra.app.data.model.BlockedUser
import com.dorlatra.app.data.model.CallLog
import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.data.model.MentionItem
import com.dorlatra.app.data.model.SentRequest
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import com.dorlatra.app.feature.contacts.BlockedViewModel
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import com.dorlatra.app.feature.moments.MomentComposeViewModel

/**
 * Shared composable content for several lazy lists, one lazy grid and one navigation
 * destination; [kind] selects which of them is rendered.
 */
internal class ListItemLambda(
    val kind: Int,
    val source: Any,
    val context: Any,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /** The moment compose grid's cell (kind 4) as MomentGridContent builds it: the picked images and the compose ViewModel. */
    constructor(kind: Int, items: List<*>, viewModel: MomentComposeViewModel) : this(kind = kind, source = items, context = viewModel)


    /**
     * Typed entry for lazy list rows: index selects the element of source, and changed carries
     * Compose's per-argument change bits from the caller.
     */
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Kinds 0 to 3 each have their own row type; any other kind falls to the device-session
        // row, which the untyped invoke reaches only for kind 5.
        when (this.kind) {
            // Call log rows: source is a List of CallLog and context is the CallHistoryViewModel.
            0 -> {
                // Bits 0xe describe the scope and bits 0x70 the index. When the caller left a slot
                // at 0, the composer is asked: 4 or 32 mean changed, and 2 or 16 mean same. For
                // example, changed 0 with both arguments unchanged gives dirty 2 or 16 = 18.
                var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // Skipping needs dirty masked with 0x2db to equal 146, meaning bits 2, 16 and 128
                // set and bits 1, 8, 64 and 512 clear; nothing here sets 128, so only the caller's
                // changed can supply it. With dirty 18 the masked value is 18 and the row
                // recomposes; with changed 146 it stays 146 and the row is skipped while the
                // composer is skipping.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace markers are emitted only while a system trace is recording; start and
                    // end use the same check, so they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // A wrong element type or an index outside source throws here, so the count
                    // handed to items must match the size of source.
                    val log = (this.source as List<*>)[index] as CallLog
                    val model = this.context as CallHistoryViewModel
                    // The row gets the ViewModel twice: wrapped in ResolveUrlReference, which
                    // passes strings through resolveUrl, and inside the ClickAction built with
                    // this log.
                    CallLogRowKt.CallLogRow(log, ResolveUrlReference(model), ClickAction(1, model, log), composer, (dirty and 0xe) shr 3 and 0xe, 0)
                    // Divider under each row, inset 70 dp from the start and 0.5 dp thick.
                    HorizontalDivider(Modifier.padding(start = Dp(70f)), Dp(0.5f), 0L, composer, 54, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Mention rows: source is a List of MentionItem and context is the click callback,
            // taken as a Function2.
            1 -> {
                // Same dirty derivation and skip test as the call log rows.
                var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val element = (this.source as List<*>)[index]
                    val scopeDirty = dirty and 0xe
                    val item = element as MentionItem
                    // The keyed replaceable group brackets the remembered click handler, so its
                    // slot stays at a fixed place in this item's composition.
                    composer.startReplaceableGroup(1553586737)
                    val onMentionClick = this.context as Function2<*, *, *>
                    // scopeDirty keeps only the bits in 0xe. The 0x70 test therefore yields 0 xor
                    // 0x30 = 48 > 32, and the 0x30 test is never 32. So the handler is rebuilt
                    // exactly when the callback instance or the item compares as changed. The
                    // non-short-circuit or runs both checks on each pass, which keeps the
                    // composer's slot reads in the same order.
                    val invalid = composer.changedInstance(onMentionClick) or
                        ((0x30 xor (scopeDirty and 0x70)) > 32 && composer.changed(item) || (scopeDirty and 0x30) == 32)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty marks the first composition of this slot, so a handler is
                    // created then even when nothing compares as changed.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickAction(14, onMentionClick, item)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // Passing the cached handler gives MentionRow the same instance across
                    // recompositions while the callback and item are unchanged.
                    MentionItemRow.MentionRow(item, onClick, composer, scopeDirty shr 3 and 0xe)
                    HorizontalDivider(Modifier.padding(start = Dp(16f)), Dp(0.5f), 0L, composer, 54, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Blocked-user rows: source is a List of BlockedUser and context is the
            // BlockedViewModel; the row's layout node is built inline here.
            2 -> {
                var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val user = (this.source as List<*>)[index] as BlockedUser
                    // Full-width row with 16 dp side padding and 12 dp vertical padding; its
                    // children are centered vertically.
                    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = Dp(16f), vertical = Dp(12f))
                    val centerVertically = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    val policy = LayoutGroups.rowPolicy(Arrangement, centerVertically, composer, 48, -1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition the layout node is created; on recomposition the node
                    // already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    val setCompositeKeyHash = ComposeUtils.setNodeUpdater(ComposeUiNode.Companion, updater, policy, updater, localMap)
                    // The composite key hash is written to the node only when inserting, or when
                    // the remembered hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeUtils.rememberAndApply(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.invokeSkippable(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val rowScope = RowScopeInstance
                    val username = user.username
                    // A blank username becomes "?" for the avatar; otherwise the whole username is
                    // passed.
                    val initials = if (StringUtils.isBlank(username)) "?" else username
                    val avatarSize = Dp(44f)
                    val model = this.context as BlockedViewModel
                    // The avatar is 44 dp, and its image address is user.avatar passed through the
                    // ViewModel's resolveUrl.
                    InitialAvatarKt.InitialAvatar(initials, avatarSize, model.resolveUrl(user.avatar), composer, 48, 0)
                    Spacer(Modifier.width(Dp(12f)), composer, 6)
                    val displayName = user.username
                    // A blank name falls back to a fixed placeholder. Weight 1 makes the text take
                    // the width left after the avatar, spacer and button, which pushes the button
                    // to the row's end.
                    Text(
                        if (StringUtils.isBlank(displayName)) "未命名" else displayName,
                        with(rowScope) { Modifier.weight(1f) }, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        MaterialTheme.getTypography(composer, 0).bodyLarge,
                        composer, 0, 0, 65532
                    )
                    // The button content is the shared BlockedLambdas.buttonContent; clicks go to
                    // a ClickAction built from the ViewModel and this user.
                    TextButton(ClickAction(16, model, user), null, false, null, null, null, null, null, null, BlockedLambdas.buttonContent, composer, 805306368, 510)
                    LayoutGroups.endLayout(composer)
                    // The divider is inset 72 dp, matching where the name starts: 16 dp padding
                    // plus the 44 dp avatar plus the 12 dp spacer.
                    HorizontalDivider(Modifier.padding(start = Dp(72f)), Dp(0.5f), 0L, composer, 54, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Sent request rows: source is a List of SentRequest and context is the
            // FriendRequestsViewModel, whose resolveUrl maps the request's avatar before the row
            // is drawn; these rows get no divider.
            3 -> {
                // Only the operands of or are swapped compared with the other rows, which yields
                // the same dirty value.
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val request = (this.source as List<*>)[index] as SentRequest
                    FriendRequestsScreen.SentRequestRow(request, (this.context as FriendRequestsViewModel).resolveUrl(request.avatar), composer, (dirty and 0xe) shr 3 and 0xe, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Device-session rows, reached for kind 5 and any kind above 3: source is a List
                // of DeviceSession and context is a MutableState holding a DeviceSession or null;
                // the dirty and skip logic matches the other rows.
                var dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val element = (this.source as List<*>)[index]
                    val scopeDirty = dirty and 0xe
                    val session = element as DeviceSession
                    composer.startReplaceableGroup(1084150055)
                    // As in the mention rows, the bit tests reduce to 48 > 32 and false, so the
                    // handler is rebuilt only on first composition or when the session compares as
                    // changed.
                    val invalid = ((scopeDirty and 0x70) xor 0x30) > 32 && composer.changed(session) || (scopeDirty and 0x30) == 32
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // On click the handler writes this session into the MutableState held as
                        // context; context is read at click time, so the state object is not part
                        // of the change check.
                        remembered = { (this.context as MutableState<DeviceSession?>).value = session }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // SessionRow gets the cached handler, and a divider inset 16 dp follows each
                    // row.
                    SessionsFormatHolder.SessionRow(session, onClick, composer, scopeDirty shr 3 and 0xe)
                    HorizontalDivider(Modifier.padding(start = Dp(16f)), Dp(0.5f), 0L, composer, 54, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Compose calls this entry with the scope, the second argument, the composer and the changed
     * bits; the kind decides both how the arguments are cast and which content is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (this.kind) {
            // Lazy list kinds cast the second argument to an item index and reuse the typed
            // invoke.
            0 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            1 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            2 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            3 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            // Picked-image cell of a lazy grid: source is a List of Uri and context is a
            // MomentComposeViewModel; the dirty and skip logic matches the list rows, but the
            // scope is a grid item scope.
            4 -> {
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)")
                    }
                    val uri = (this.source as List<*>)[index] as Uri
                    // 2 dp padding around a square cell; aspectRatio 1 makes the height equal to
                    // the width the grid column gives.
                    val cellModifier = Modifier.padding(Dp(2f)).aspectRatio(1f)
                    composer.startReplaceableGroup(733328855)
                    val policy = ComposeUtils.boxMeasurePolicy(Alignment.Companion, false, composer, 0, -1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(cellModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    val setCompositeKeyHash = ComposeUtils.setNodeUpdater(ComposeUiNode.Companion, updater, policy, updater, localMap)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeUtils.rememberAndApply(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.invokeSkippable(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val boxScope: BoxScope = BoxScopeInstance
                    val crop = ContentScale.Crop
                    // The image fills the square and is clipped to ChatShapes.imageCorner; Crop
                    // scales it to cover the cell and trims the overflow rather than distorting
                    // it.
                    AsyncImage(
                        uri, null,
                        Modifier.fillMaxSize().clip(RoundedCornerShape(ChatShapes.imageCorner)), null, null, null, crop, 0f,
                        null, 0, false, null, composer, 1572920, 0, 4024
                    )
                    // The glyph is aligned to the box's top end over the image. Clip comes before
                    // clickable, so the press indication stays inside the rounded shape. Padding
                    // comes after, so the 6 dp margins are part of the touch target. The click
                    // goes to a ClickAction built from the ViewModel and this uri.
                    val white = Color.White
                    // Remove button in the top end corner of the picked image
                    Text(
                        "\u2715",
                        with(boxScope) { Modifier.align(Alignment.TopEnd) }
                            .clip(RoundedCornerShape(ChatShapes.closeButtonCorner))
                            .clickable(onClick = ClickAction(25, this.context as MomentComposeViewModel, uri))
                            .padding(horizontal = Dp(6f)),
                        white, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131064
                    )
                    // The Boolean result of endLayoutTraced decides whether traceEventEnd runs; no
                    // separate isTraceInProgress check follows the cell.
                    if (LayoutGroups.endLayoutTraced(composer)) {
                        traceEventEnd()
                    }
                }
            }
            5 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            else -> {
                // Navigation destination content: source is Features and context is the
                // NavHostController.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // This case has no changed-bit skip test, so the profile screen is composed on
                // each invocation.
                if (isTraceInProgress()) {
                    traceEventStart(-2076397550, changed, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:351)")
                }
                // Only the collect field of Features is passed on, as the profile screen's collect
                // argument.
                val collect = (this.source as Features).collect
                val controller = this.context as NavHostController
                // Nine navigation objects are built around the same controller on each composition
                // and handed to the profile screen together with the collect value.
                ProfileScreen.Screen(
                    ProfileEditNavigation(controller), NavigateToMyQrCode(controller), NavigateToWallet(controller),
                    FavoritesNavigation(controller), NavigateToCallHistory(controller), SessionsNavigation(controller),
                    SettingsHomeNavigation(controller), NavigateToAddAccount(controller), InviteFriendNavigation(controller),
                    collect, null, composer, 0, 0, 1024
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
