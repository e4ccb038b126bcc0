/*
 * Renders the moments feed screen and its dialogs by calling the Compose runtime directly:
 * MomentsScreen obtains a MomentsViewModel, collects its uiState as Compose State, and hands a
 * top-bar lambda and a body lambda to a Scaffold. Six remembered MutableState holders are created
 * once per screen and passed to the body lambda. Of these, momentToDelete, commentToDelete and
 * galleryImages open the delete dialogs and the image gallery drawn after the Scaffold whenever
 * they hold a non-null value. momentCard draws one moment with its header, text, an imageGrid,
 * like and comment rows, and an optional input row. reachedEndEffect calls back when the list
 * nears its end. Each function except readUiState opens a restart group and, on exit, registers an
 * update lambda so Compose can rerun that function alone with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.moments.ui

import app.compose.BackgroundKt
import app.compose.ClickableKt
import app.compose.LayoutGroups
import androidx.compose.foundation.layout.Arrangement
import app.compose.AspectRatioKt
import app.compose.PaddingKt
import app.compose.RowKt
import app.compose.RowScope
import app.compose.RowScopeInstance
import app.compose.SizeKt
import app.compose.SpacerKt
import androidx.compose.foundation.lazy.LazyListState
import app.compose.LazyListStateKt
import app.compose.RoundedCornerShapeKt
import app.compose.AndroidAlertDialog_androidKt
import app.compose.ButtonKt
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import app.compose.ModalBottomSheet_androidKt
import app.compose.OutlinedTextFieldKt
import app.compose.ScaffoldKt
import app.compose.TextKt
import androidx.compose.runtime.Applier
import app.compose.ComposablesKt
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import app.compose.EffectsKt
import androidx.compose.runtime.MutableState
import app.compose.SkippableUpdater
import app.compose.SnapshotStateKt
import androidx.compose.runtime.State
import app.compose.Updater
import app.compose.RememberedActions
import app.compose.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.ClipKt
import androidx.compose.ui.focus.FocusRequester
import app.compose.FocusRequesterModifierKt
import app.compose.ColorKt
import androidx.compose.ui.layout.ContentScale
import app.compose.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.compose.AndroidDialog_androidKt
import app.compose.DialogProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.compose.FlowExtKt
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.compose.ViewModelKt

import app.compose.SingletonAsyncImageKt
import app.compose.SingletonSubcomposeAsyncImageKt

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel

import app.chat.ui.ErrorDialogContent
import app.chat.ui.ImageGalleryUpdate
import app.chat.ui.IsNearListEndLambda
import app.chat.ui.MomentDeleteDialog
import app.chat.ui.MomentNotifSheetUpdate
import app.chat.ui.ReachedEndUpdate
import app.comments.ui.MomentCommentsMore
import app.compose.ComposeUtils
import app.contacts.ui.ItemKeySelector
import app.hilt.HiltViewModelHelper
import app.input.PlaceholderText
import app.layout.ComposableLambdas
import app.screens.MomentsScreenUpdate
import app.ui.components.InitialAvatarKt
import app.ui.gestures.ClickDefaults
import app.ui.gestures.ImageClickAction
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import app.ui.theme.TextStyles
import app.util.TimeFormat

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

import app.compose.`$stable`
import app.compose.constructor_impl
import app.compose.getCurrent
import app.compose.getEllipsis_gIe3tQ8
import app.compose.getTypography
import app.compose.runComposable
import app.moments.ui.NotifSheetSlot
import app.compose.spacedBy_0680j_4

/**
 * Shows the given images in a full Dialog whose content is ImageGalleryContent, built from index,
 * images and onDismiss. onDismiss serves two roles: it is the dialog's dismiss request and it is
 * also passed into the content. The function reads no state of its own. The fixed integer key on
 * the restart group lets Compose find this call again, and ImageGalleryUpdate reruns it with the
 * same three arguments.
 */
fun showImageGallery(images: List<String>, index: Int, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerStartRestartGroup = composer.startRestartGroup(-2009968991)
    if (ComposerKt.isTraceInProgress()) {
        // Tracing runs only while a trace is in progress. The string is just the label under which
        // this call appears, and it has no effect on layout or state.
        ComposerKt.traceEventStart(-2009968991, changed, -1, "com.dorlatra.app.feature.moments.ImageGallery (MomentsScreen.kt:222)")
    }
    AndroidDialog_androidKt.Dialog(
        onDismiss,
        DialogProperties(false, false, null, false, false, 23, null),
        ComposableLambdaKt.composableLambda(composerStartRestartGroup, 1519105912, true, ImageGalleryContent(index, images, onDismiss)),
        composerStartRestartGroup,
        (changed shr 6 and 0xe) or 0x1b0,
        0
    )
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    // endRestartGroup returns null when nothing read during this call can trigger a recomposition.
    // In that case no update lambda needs to be registered, and the function simply returns.
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    scopeUpdateScopeEndRestartGroup.updateScope(ImageGalleryUpdate(images, index, onDismiss, changed, 1))
}

/**
 * Lays out a moment's images. A single image is shown alone at its natural aspect ratio. Two or
 * more are shown as rows of three square cells. urlOf maps each stored path to the URL that is
 * loaded, and onImageClick receives the tapped image's position in images. Both paths open the
 * same replaceable group first and must close it before they diverge.
 */
fun imageGrid(images: List<String>, urlOf: (String) -> String, onImageClick: (Int) -> Unit, composer: Composer, changed: Int) {
    val composerStartRestartGroup = composer.startRestartGroup(-1900771618)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1900771618, changed, -1, "com.dorlatra.app.feature.moments.ImageGrid (MomentsScreen.kt:355)")
    }
    composerStartRestartGroup.startReplaceableGroup(757765282)
    // The single-image case gets its own layout so that one picture is not cropped into a
    // third-width square. A list of two or more takes the grid path after this branch.
    if (images.size == 1) {
        val url = urlOf(images[0])
        val contentScaleFit = ContentScale.Fit
        // Caps the lone image at 220dp wide and 280dp tall, then clips it to the shared chat
        // corner radius. ContentScale.Fit keeps the whole picture visible inside those bounds.
        val modifierClip = ClipKt.clip(
            SizeKt.`heightIn_VpY3zN4$default`(
                SizeKt.`widthIn_VpY3zN4$default`(Modifier.Companion, 0.0f, Dp.constructor_impl(220f), 1, null),
                0.0f, Dp.constructor_impl(280f), 1, null
            ),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(ChatShapes.cornerRadius)
        )
        composerStartRestartGroup.startReplaceableGroup(757765670)
        // The click action is rebuilt only when onImageClick may have changed. The first part
        // applies when its three-bit slot is not already marked as the same value and
        // changedInstance reports a new instance. The second part applies when the slot already
        // says it changed (value 256). Otherwise the remembered action is reused.
        val invalid = ((changed and 0x380) xor 0x180) > 256 && composerStartRestartGroup.changedInstance(onImageClick) ||
            (changed and 0x180) == 256
        var objRememberedValue = composerStartRestartGroup.rememberedValue()
        if (invalid || objRememberedValue == Composer.Empty) {
            objRememberedValue = ImageClickAction(onImageClick, 4)
            composerStartRestartGroup.updateRememberedValue(objRememberedValue)
        }
        val onClick = objRememberedValue as () -> Unit
        composerStartRestartGroup.endReplaceableGroup()
        SingletonAsyncImageKt.AsyncImage_gl8XCv8(
            url, "图片",
            ClickableKt.`clickable_XHw0xAI$default`(modifierClip, false, null, null, onClick, 7, null),
            null, null, null, contentScaleFit, 0.0f, null, 0, false, null, composerStartRestartGroup, 1572912, 0, 4024
        )
        // This branch closes the replaceable group opened above before returning. If it did not,
        // the composer's group nesting would be unbalanced, because the grid path closes the same
        // group further down instead.
        composerStartRestartGroup.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        // Because this branch returns early, it repeats the trace end and the restart-group
        // registration itself. Skipping either step would leave the trace open or prevent this
        // function from recomposing when its inputs change.
        val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(ImageGridUpdate(images, urlOf, onImageClick, changed, 0))
        }
        return
    }
    composerStartRestartGroup.endReplaceableGroup()
    // chunked(3) splits the list into rows of at most three. For example, 7 images give rows of 3,
    // 3 and 1, and each row becomes one Row node.
    images.chunked(3).forEachIndexed { rowIndex, row ->
        val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
        val arrangement = Arrangement
        val spacing = 4f
        val horizontalArrangement = arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
        composerStartRestartGroup.startReplaceableGroup(693286680)
        // The row measures its children with 4dp horizontal spacing and top alignment. The policy
        // is computed inside the row's replaceable group, so it is recalculated along with it.
        val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Top, composerStartRestartGroup, 6)
        composerStartRestartGroup.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
        val compositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(rowModifier)
        // A Row node can only be inserted through an Applier. The check fails fast here instead of
        // corrupting the node tree later.
        if (composerStartRestartGroup.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        // When the composer is inserting, a new layout node is created. Otherwise the existing
        // node at this position is reused, so rows must keep the same order between compositions
        // to keep their state.
        composerStartRestartGroup.startReusableNode()
        if (composerStartRestartGroup.inserting) {
            composerStartRestartGroup.createNode(constructor)
        } else {
            composerStartRestartGroup.useNode()
        }
        val updater = Updater.constructor_impl(composerStartRestartGroup)
        val setCompositeKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, updater, measurePolicy, updater, compositionLocalMap)
        // The composite key hash is written only on insertion or when it differs from the
        // remembered one. This avoids an update on every recomposition.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            ComposeUtils.updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeUtils.materializeModifier(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)
        val rowScope = RowScopeInstance.INSTANCE
        composerStartRestartGroup.startReplaceableGroup(-1981344022)
        row.forEachIndexed { column, path ->
            val imageIndex = rowIndex * 3 + column
            val imageUrl = urlOf(path)
            val contentScaleCrop = ContentScale.Crop
            // A weight of 1 gives each cell an equal share of the row. Aspect ratio 1 then makes
            // it square. Cropping fills the square without letterboxing.
            val cellModifier = ClipKt.clip(
                AspectRatioKt.`aspectRatio$default`(RowScope.`weight$default`(rowScope, Modifier.Companion, 1.0f, false, 2, null), 1.0f, false, 2, null),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(ChatShapes.cornerRadius)
            )
            composerStartRestartGroup.startReplaceableGroup(-1576191365)
            // Unlike the single-image case, each cell's action also depends on imageIndex. A cell
            // that moves to a different position therefore gets a fresh action reporting its new
            // index.
            val cellInvalid = (((changed and 0x380) xor 0x180) > 256 && composerStartRestartGroup.changedInstance(onImageClick) ||
                (changed and 0x180) == 256) or composerStartRestartGroup.changed(imageIndex)
            var objRememberedValue2 = composerStartRestartGroup.rememberedValue()
            if (cellInvalid || objRememberedValue2 == Composer.Empty) {
                objRememberedValue2 = ImageItemClickAction(onImageClick, imageIndex, 0)
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2)
            }
            val onCellClick = objRememberedValue2 as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            // SubcomposeAsyncImage is used here because it accepts the loading and error slots
            // taken from DismissAction. The single-image path uses the plain AsyncImage without
            // those slots.
            SingletonSubcomposeAsyncImageKt.SubcomposeAsyncImage_J_FEaFM(
                imageUrl, "图片",
                ClickableKt.`clickable_XHw0xAI$default`(cellModifier, false, null, null, onCellClick, 7, null),
                null, DismissAction.imageLoading, null, DismissAction.imageError, null, null, null, null, contentScaleCrop,
                0.0f, null, 0, false, null, composerStartRestartGroup, 1597488, 48, 128936
            )
        }
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.startReplaceableGroup(757766721)
        // Short rows are padded with weighted spacers, so their cells stay one third wide instead
        // of stretching. For example, a last row of 2 images gets 3 - 2 = 1 spacer, and a full row
        // gets none.
        val emptyCells = 3 - row.size
        for (cell in 0 until emptyCells) {
            SpacerKt.Spacer(RowScope.`weight$default`(rowScope, Modifier.Companion, 1.0f, false, 2, null), composerStartRestartGroup, 0)
        }
        composerStartRestartGroup.endReplaceableGroup()
        // These closings mirror, in reverse order, the groups and node opened for this row: the
        // padding group, the row content, the node, the layout group and the measure-policy group.
        // Reordering them would mismatch the composer's group stack.
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endNode()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endReplaceableGroup()
        // A 4dp vertical gap follows every row, including the last one. The grid therefore always
        // ends with trailing space.
        ComposableLambdas.heightSpacer(spacing, Modifier.Companion, composerStartRestartGroup, 6)
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    scopeUpdateScopeEndRestartGroup.updateScope(ImageGridUpdate(images, urlOf, onImageClick, changed, 1))
}

/**
 * Shows a Material3 modal bottom sheet. Its content, NotifSheetSlot, receives the notification
 * list, the showSheet flag and the item-click callback. onDismiss is given to the sheet as its
 * dismiss request. The ExperimentalMaterial3Api opt-in is required because the sheet API is marked
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun momentNotifSheet(showSheet: Boolean, notifications: List<Any>, onItemClick: (Any) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerStartRestartGroup = composer.startRestartGroup(-1419832265)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1419832265, changed, -1, "com.dorlatra.app.feature.moments.MomentNotifSheet (MomentsScreen.kt:417)")
    }
    ModalBottomSheet_androidKt.ModalBottomSheet_dYc4hso(
        onDismiss, null, null, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
        ComposableLambdaKt.composableLambda(composerStartRestartGroup, -1179576940, true, NotifSheetSlot(notifications, showSheet, onItemClick)),
        composerStartRestartGroup, changed shr 9 and 0xe, 384, 4094
    )
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    scopeUpdateScopeEndRestartGroup.updateScope(MomentNotifSheetUpdate(showSheet, notifications, onItemClick, onDismiss, changed, 1))
}

/**
 * Entry point of the screen. onBack, onSettings and viewModel each have a default, chosen by bits
 * 1, 2 and 4 of changed1. The function then collects the ViewModel's state and builds the
 * Scaffold. After the Scaffold it draws, in this order, the moment-delete dialog, the
 * comment-delete dialog, the image gallery, the notification sheet, the settings dialog and the
 * error dialog. Each of these is gated by a remembered holder or a uiState flag.
 */
fun MomentsScreen(onBack: (() -> Unit)?, onSettings: (() -> Unit)?, viewModel: MomentsViewModel?, composer: Composer, changed: Int, changed1: Int) {
    val composerStartRestartGroup = composer.startRestartGroup(1338089953)
    val backDefault = changed1 and 1
    var dirty: Int
    var onBackValue = onBack
    if (backDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // For a parameter the caller left unspecified, the slot becomes 4 if the instance changed
        // and 2 if it is the same. For example, changed = 0 with the same onBack as last time
        // gives dirty = 2.
        dirty = changed or (if (composerStartRestartGroup.changedInstance(onBack)) 4 else 2)
    } else {
        dirty = changed
    }
    val settingsDefault = changed1 and 2
    var onSettingsValue = onSettings
    if (settingsDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onSettings)) 32 else 16)
    }
    val viewModelDefault = changed1 and 4
    // A defaulted viewModel is marked with 0x80 in its slot, so the later skip check treats it
    // like a known value.
    var dirtyWithModel = if (viewModelDefault != 0) dirty or 0x80 else dirty
    var momentsViewModel = viewModel
    // Skipping is allowed only when the ViewModel came from the default lookup, the masked slots
    // match the unchanged pattern, and the composer reports that it is skipping. Any changed
    // callback forces the body to run.
    if (viewModelDefault == 4 && (dirtyWithModel and 0x2db) == 146 && composerStartRestartGroup.skipping) {
        composerStartRestartGroup.skipToGroupEnd()
    } else {
        // startDefaults and endDefaults bracket the default-argument expressions, including the
        // ViewModel lookup. Compose can then skip them as a unit on recomposition.
        composerStartRestartGroup.startDefaults()
        // When bit 1 of changed is set and the defaults are still valid, the default expressions
        // are not re-evaluated. The values from the last composition stand.
        if ((changed and 1) != 0 && !composerStartRestartGroup.defaultsInvalid) {
            composerStartRestartGroup.skipToGroupEnd()
            if (viewModelDefault != 0) {
                // The viewModel slot bits are cleared because its value came from the defaults
                // rather than from the caller.
                dirtyWithModel = dirtyWithModel and 0x380.inv()
            }
        } else {
            // A defaulted onBack becomes null, while a defaulted onSettings becomes
            // NoOpAction.INSTANCE. Callers that pass nothing therefore get no back handler but a
            // harmless settings action.
            onBackValue = if (backDefault != 0) null else onBackValue
            onSettingsValue = if (settingsDefault != 0) NoOpAction.INSTANCE else onSettingsValue
            if (viewModelDefault != 0) {
                composerStartRestartGroup.startReplaceableGroup(1890788296)
                // The ViewModel store comes from the composition local. Without an owner there is
                // nowhere to keep the ViewModel, so the call stops here with an
                // IllegalStateException.
                val viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.`$stable`)
                if (viewModelStoreOwnerCurrent == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = HiltViewModelHelper.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerStartRestartGroup)
                composerStartRestartGroup.startReplaceableGroup(1729797275)
                // Owners that provide default creation extras pass them through to the factory.
                // Any other owner gets CreationExtras.Empty.
                val creationExtras = if (viewModelStoreOwnerCurrent is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwnerCurrent.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The Hilt factory builds the MomentsViewModel, scoped to the store owner.
                // Recompositions, and other calls with the same owner, get the same instance
                // rather than a new one.
                val createdViewModel = ViewModelKt.viewModel(MomentsViewModel::class.java, viewModelStoreOwnerCurrent, null, factory, creationExtras, composerStartRestartGroup, 36936, 0)
                composerStartRestartGroup.endReplaceableGroup()
                composerStartRestartGroup.endReplaceableGroup()
                momentsViewModel = createdViewModel
                dirtyWithModel = dirtyWithModel and 0x380.inv()
            }
        }
        composerStartRestartGroup.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1338089953, dirtyWithModel, -1, "com.dorlatra.app.feature.moments.MomentsScreen (MomentsScreen.kt:82)")
        }
        // The model must be non-null here. A null is replaced only when the default bit is set, so
        // an explicit null argument with that bit clear throws at this point.
        val model = momentsViewModel!!
        // uiState becomes Compose State that is collected only while the lifecycle is active.
        // Reading it through readUiState during composition subscribes this screen to every new
        // value.
        val uiState: State<MomentsUiState> = FlowExtKt.collectAsStateWithLifecycle(
            model.uiState, null as LifecycleOwner?, null as Lifecycle.State?, null as CoroutineContext?, composerStartRestartGroup, 8, 7
        )
        // The list state starts at item 0 with offset 0. It is shared by the body lambda and
        // reachedEndEffect, so both observe the same scroll position.
        val lazyListState = LazyListStateKt.rememberLazyListState(0, 0, composerStartRestartGroup, 0, 3)
        composerStartRestartGroup.startReplaceableGroup(-67138649)
        // The six holders are remembered in this fixed order inside one replaceable group.
        // Remembered slots are matched by position, so inserting, removing or conditionally
        // skipping one would hand later holders the wrong stored value.
        var objRememberedValue = composerStartRestartGroup.rememberedValue()
        val companion = Composer.Companion
        if (objRememberedValue == companion.Empty) {
            objRememberedValue = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objRememberedValue)
        }
        val commentingMoment = objRememberedValue as MutableState<Any?>
        // nextRemembered fills the role of rememberedValue for the next holder. Its result is
        // compared against Empty in the same way, so each holder is created only on first
        // composition.
        var objN = LayoutGroups.nextRemembered(composerStartRestartGroup, -67138583)
        if (objN == companion.Empty) {
            objN = SnapshotStateKt.`mutableStateOf$default`("", null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objN)
        }
        // The comment text starts as an empty string. All other holders start as null, meaning
        // nothing is selected or pending.
        val commentText = objN as MutableState<String>
        var objN2 = LayoutGroups.nextRemembered(composerStartRestartGroup, -67138528)
        if (objN2 == companion.Empty) {
            objN2 = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objN2)
        }
        val replyTarget = objN2 as MutableState<Any?>
        var objN3 = LayoutGroups.nextRemembered(composerStartRestartGroup, -67138432)
        if (objN3 == companion.Empty) {
            objN3 = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objN3)
        }
        // A non-null moment here makes the moment-delete dialog below appear. Setting it back to
        // null hides the dialog.
        val momentToDelete = objN3 as MutableState<Moment?>
        var objN4 = LayoutGroups.nextRemembered(composerStartRestartGroup, -67138358)
        if (objN4 == companion.Empty) {
            objN4 = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objN4)
        }
        // Holds the moment together with the comment, because confirming a comment deletion needs
        // both.
        val commentToDelete = objN4 as MutableState<Pair<Moment, MomentComment>?>
        var objN5 = LayoutGroups.nextRemembered(composerStartRestartGroup, -67138275)
        if (objN5 == companion.Empty) {
            objN5 = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            composerStartRestartGroup.updateRememberedValue(objN5)
        }
        // Holds the image paths and the starting index for the gallery. A non-null pair opens the
        // gallery dialog after the Scaffold.
        val galleryImages = objN5 as MutableState<Pair<List<String>, Int>?>
        composerStartRestartGroup.endReplaceableGroup()
        // Keyed on Unit, this effect starts once when the screen enters composition and is
        // cancelled when the screen leaves. It does not restart on recomposition.
        EffectsKt.LaunchedEffect(Unit, MomentsScreenEffect(model, null), composerStartRestartGroup, 70)
        // Wires end-of-list detection for the shared list state to MomentsViewModelAction built
        // for this model.
        reachedEndEffect(lazyListState, MomentsViewModelAction(model, 3), composerStartRestartGroup, 0)
        // The second argument is the top bar, which receives the resolved back and settings
        // callbacks. The last lambda is the body, which receives every remembered holder so it can
        // open dialogs, start comments and pick gallery images.
        ScaffoldKt.Scaffold_TvnljyQ(
            null,
            ComposableLambdaKt.composableLambda(composerStartRestartGroup, 553180573, true, MomentsScreenLambda(onBackValue, onSettingsValue, model, uiState, 0)),
            null, null, null, 0, 0L, 0L, null,
            ComposableLambdaKt.composableLambda(
                composerStartRestartGroup, -520904142, true,
                MomentsBodyLambda(uiState, model, lazyListState, commentingMoment, commentText, replyTarget, momentToDelete, galleryImages, commentToDelete)
            ),
            composerStartRestartGroup, 805306416, 509
        )
        val momentValue = momentToDelete.value
        composerStartRestartGroup.startReplaceableGroup(-67133932)
        // The dialog exists only while momentToDelete is non-null. Reading the value here
        // subscribes the screen, so setting the holder from the body shows or hides the dialog.
        if (momentValue != null) {
            composerStartRestartGroup.startReplaceableGroup(2098036729)
            var objRememberedValue2 = composerStartRestartGroup.rememberedValue()
            if (objRememberedValue2 == companion.Empty) {
                // The dismiss action is built from the holder only when no remembered value
                // exists. The same action is reused across recompositions.
                objRememberedValue2 = RememberedActions.stateSetter(momentToDelete, 2, composerStartRestartGroup)
            }
            val onDismissRequest = objRememberedValue2 as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            // The confirm button receives the model, the moment to delete and the holder. The
            // dialog's dismiss button is built from the same holder.
            val confirmButton = ComposableLambdaKt.composableLambda(composerStartRestartGroup, 7153096, true, MomentDeleteDialog(model, momentValue, momentToDelete, 8))
            val dismissButton = RememberedActions.dismissButton(momentToDelete, 19, composerStartRestartGroup, -240815098, true)
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDismissRequest, confirmButton, null, dismissButton, null,
                DismissAction.deleteMomentTitle, DismissAction.deleteMomentText, null, 0L, 0L, 0L, 0L, 0.0f, null,
                composerStartRestartGroup, 1772598, 0, 16276
            )
        }
        composerStartRestartGroup.endReplaceableGroup()
        val pair = commentToDelete.value
        composerStartRestartGroup.startReplaceableGroup(-67133475)
        if (pair != null) {
            // The moment and comment are unpacked once, so the confirm lambda gets both of them
            // from a single consistent read of the holder.
            val moment = pair.first
            val momentComment = pair.second
            composerStartRestartGroup.startReplaceableGroup(2098037186)
            var objRememberedValue3 = composerStartRestartGroup.rememberedValue()
            if (objRememberedValue3 == companion.Empty) {
                objRememberedValue3 = RememberedActions.stateSetter(commentToDelete, 4, composerStartRestartGroup)
            }
            val onDismissRequest = objRememberedValue3 as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            val confirmButton = ComposableLambdaKt.composableLambda(composerStartRestartGroup, -525114537, true, MomentsScreenLambda(model, moment, momentComment, commentToDelete))
            val dismissButton = RememberedActions.dismissButton(commentToDelete, 20, composerStartRestartGroup, -773082731, true)
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDismissRequest, confirmButton, null, dismissButton, null,
                DismissAction.deleteCommentTitle, DismissAction.deleteCommentText, null, 0L, 0L, 0L, 0L, 0.0f, null,
                composerStartRestartGroup, 1772598, 0, 16276
            )
        }
        composerStartRestartGroup.endReplaceableGroup()
        val pair2 = galleryImages.value
        composerStartRestartGroup.startReplaceableGroup(-67133005)
        if (pair2 != null) {
            val paths = pair2.first
            // The index is stored in the pair as a boxed number and is converted to Int before it
            // is passed to the gallery.
            val startIndex = (pair2.second as Number).toInt()
            // Each path is resolved to a URL through the model, and a null result falls back to
            // the raw path. For example, a path the model cannot resolve is shown as it stands
            // rather than being dropped, which keeps startIndex aligned with the list.
            val urls = paths.map { path -> model.resolveUrl(path) ?: path }
            composerStartRestartGroup.startReplaceableGroup(2098037718)
            val objRememberedValue4 = composerStartRestartGroup.rememberedValue()
            val onDismissGallery = (if (objRememberedValue4 == Composer.Empty) {
                RememberedActions.stateSetter(galleryImages, 6, composerStartRestartGroup)
            } else {
                objRememberedValue4
            }) as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            // The gallery's dismiss action is remembered once and built from the galleryImages
            // holder, so closing the gallery goes through that holder.
            showImageGallery(urls, startIndex, onDismissGallery, composerStartRestartGroup, 392)
        }
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.startReplaceableGroup(-67132844)
        // The sheet is composed only while showNotifications is true. Its first argument is
        // notificationsLoading, not the show flag. Item clicks and dismissal go to model actions
        // built for this model.
        if (readUiState(uiState).showNotifications) {
            momentNotifSheet(
                readUiState(uiState).notificationsLoading, readUiState(uiState).notifications,
                NotifItemAction(model, 2), MomentsViewModelAction(model, 0), composerStartRestartGroup, 64
            )
        }
        composerStartRestartGroup.endReplaceableGroup()
        // the visibility range's dialog (the top bar's settings icon), which this screen did not draw: VisibilityRangeContent and its 完成 button
        composerStartRestartGroup.startReplaceableGroup(-67132700)
        // runComposable draws MomentsSettingsDialog with the model and the same uiState, but only
        // while showSettings is true.
        if (readUiState(uiState).showSettings) {
            runComposable(composerStartRestartGroup) { MomentsSettingsDialog(model, uiState) }
        }
        composerStartRestartGroup.endReplaceableGroup()
        // The error dialog's dismiss request and title slot come from model actions. Its text slot
        // is ErrorDialogActions, which reads the same uiState.
        if (readUiState(uiState).showErrorDialog) {
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                MomentsViewModelAction(model, 1),
                ComposableLambdaKt.composableLambda(composerStartRestartGroup, 99943319, true, ErrorDialogContent(model, 5)),
                null, null, null, DismissAction.errorDialogTitle,
                ComposableLambdaKt.composableLambda(composerStartRestartGroup, 547424668, true, ErrorDialogActions(model, uiState)),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composerStartRestartGroup, 1769520, 0, 16284
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // The registered lambda below reruns this screen with the resolved callbacks and ViewModel.
    // This way a recomposition does not repeat the defaults lookup.
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    // onBackValue, onSettingsValue and momentsViewModel are the values after defaults were
    // applied. changed and changed1 are passed unchanged, so the rerun sees the same default bits.
    scopeUpdateScopeEndRestartGroup.updateScope(MomentsScreenUpdate(onBackValue, onSettingsValue, momentsViewModel, changed, changed1, 7))
}

/**
 * Watches a LazyListState through a derived Boolean and runs a suspend effect built from
 * onReachedEnd each time that Boolean changes. The effect depends on both the remembered derived
 * state and the latest callback, which is why the two are remembered separately.
 */
fun reachedEndEffect(state: LazyListState, onReachedEnd: () -> Unit, composer: Composer, changed: Int) {
    val composerStartRestartGroup = composer.startRestartGroup(524368348)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        // state is compared with changed, and onReachedEnd is compared with changedInstance. Both
        // are checked only when the caller left their slot unspecified.
        dirty = (if (composerStartRestartGroup.changed(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onReachedEnd)) 32 else 16)
    }
    // The body is skipped only when both slots read as unchanged and the composer is skipping. A
    // new callback or list state makes it run.
    if ((dirty and 0x5b) == 18 && composerStartRestartGroup.skipping) {
        composerStartRestartGroup.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(524368348, dirty, -1, "com.dorlatra.app.feature.moments.ReachedEndEffect (MomentsScreen.kt:398)")
        }
        composerStartRestartGroup.startReplaceableGroup(117315496)
        var objRememberedValue = composerStartRestartGroup.rememberedValue()
        val companion = Composer.Companion
        if (objRememberedValue == companion.Empty) {
            // derivedStateOf recomputes from the list state's reads. It notifies readers only when
            // the Boolean result flips, so scrolling within the near-end zone does not recompose
            // this function on every frame.
            objRememberedValue = SnapshotStateKt.derivedStateOf(IsNearListEndLambda(state, 2))
            composerStartRestartGroup.updateRememberedValue(objRememberedValue)
        }
        val nearEnd = objRememberedValue as State<Boolean>
        composerStartRestartGroup.endReplaceableGroup()
        // Reading the value here makes isNearEnd the effect's key, so it must be read before
        // LaunchedEffect is called.
        val isNearEnd: Boolean = nearEnd.value
        composerStartRestartGroup.startReplaceableGroup(117315791)
        // A slot value of 32 means the caller's onReachedEnd is a new instance. The effect lambda
        // is then rebuilt so it does not call a stale callback.
        val invalid = (dirty and 0x70) == 32
        var objRememberedValue2 = composerStartRestartGroup.rememberedValue()
        if (invalid || objRememberedValue2 == companion.Empty) {
            objRememberedValue2 = ReachedEndEffectAction(onReachedEnd, nearEnd, null)
            composerStartRestartGroup.updateRememberedValue(objRememberedValue2)
        }
        val effect = objRememberedValue2 as suspend CoroutineScope.() -> Unit
        composerStartRestartGroup.endReplaceableGroup()
        // Keyed on isNearEnd, the effect is cancelled and relaunched every time the derived
        // Boolean flips, in either direction. The lambda receives nearEnd so it can check the
        // current value itself.
        EffectsKt.LaunchedEffect(isNearEnd, effect, composerStartRestartGroup, 64)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    scopeUpdateScopeEndRestartGroup.updateScope(ReachedEndUpdate(state, onReachedEnd, changed, 4))
}

/**
 * Draws one moment card as a padded column. It contains a header with avatar and name, optional
 * text, an optional image grid, and a row with the time, a like button and a comment button. After
 * that come an optional likes box, the comment rows, an optional button for more comments, and an
 * input row shown while liked is true. The first ten parameters track change state in dirty, and
 * the six nullable trailing parameters track it in dirty1. Each trailing parameter has a default
 * selected by bits of changed2.
 */
fun momentCard(
    moment: Moment,
    isOwn: Boolean,
    onAvatarClick: (String) -> String,
    onLike: () -> Unit,
    onComment: () -> Unit,
    onMore: () -> Unit,
    liked: Boolean,
    replyHint: String,
    onReply: (String) -> Unit,
    onLongPress: () -> Unit,
    onDelete: (() -> Unit)?,
    onImageClick: ((Int) -> Unit)?,
    commentText: String?,
    onSend: ((MomentComment) -> Unit)?,
    avatarUrl: String?,
    onCommentLongPress: ((MomentComment) -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    val composerStartRestartGroup = composer.startRestartGroup(1304818413)
    var dirty: Int
    // When a parameter's default bit in changed2 is set, its slot is forced to a fixed pattern.
    // Otherwise an unspecified slot gets the larger value if changed or changedInstance reports a
    // difference, and the smaller one if not.
    if ((changed2 and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerStartRestartGroup.changed(moment)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed2 and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onAvatarClick)) 256 else 128)
    }
    if ((changed2 and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onLike)) 2048 else 1024)
    }
    if ((changed2 and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onComment)) 16384 else 8192)
    }
    if ((changed2 and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onMore)) 131072 else 65536)
    }
    if ((changed2 and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changed(liked)) 1048576 else 524288)
    }
    if ((changed2 and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changed(replyHint)) 8388608 else 4194304)
    }
    if ((changed2 and 0x100) != 0) {
        dirty = dirty or 0x6000000
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onReply)) 67108864 else 33554432)
    }
    if ((changed2 and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composerStartRestartGroup.changedInstance(onLongPress)) 536870912 else 268435456)
    }
    // dirty1 repeats the same per-slot scheme for the six trailing parameters, starting again from
    // the low bits of changed1.
    val deleteDefault = changed2 and 0x400
    var dirty1: Int
    if (deleteDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (composerStartRestartGroup.changedInstance(onDelete)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val imageClickDefault = changed2 and 0x800
    if (imageClickDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (composerStartRestartGroup.changedInstance(onImageClick)) 32 else 16)
    }
    val commentTextDefault = changed2 and 0x1000
    if (commentTextDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (composerStartRestartGroup.changed(commentText)) 256 else 128)
    }
    val sendDefault = changed2 and 0x2000
    if (sendDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (composerStartRestartGroup.changedInstance(onSend)) 2048 else 1024)
    }
    val avatarUrlDefault = changed2 and 0x4000
    if (avatarUrlDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (composerStartRestartGroup.changed(avatarUrl)) 16384 else 8192)
    }
    val commentLongPressDefault = changed2 and 0x8000
    if (commentLongPressDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x70000) == 0) {
        dirty1 = dirty1 or (if (composerStartRestartGroup.changedInstance(onCommentLongPress)) 131072 else 65536)
    }
    val onDeleteValue: (() -> Unit)?
    val onImageClickValue: ((Int) -> Unit)?
    val commentTextValue: String?
    val onSendValue: ((MomentComment) -> Unit)?
    val avatarUrlValue: String?
    val onCommentLongPressValue: ((MomentComment) -> Unit)?
    if ((dirty and 0x5b6db68b) == 306783362 && (0x5b6db and dirty1) == 74898 && composerStartRestartGroup.skipping) {
        composerStartRestartGroup.skipToGroupEnd()
        // When the card is skipped, the arguments are kept exactly as passed, so the update lambda
        // below reruns with them.
        onDeleteValue = onDelete
        onImageClickValue = onImageClick
        commentTextValue = commentText
        onSendValue = onSend
        avatarUrlValue = avatarUrl
        onCommentLongPressValue = onCommentLongPress
    } else {
        // Defaults replace omitted callbacks with no-op objects and omitted strings with "". This
        // is why the later non-null assertions on onDeleteValue and onImageClickValue hold for
        // callers that rely on the defaults.
        onDeleteValue = if (deleteDefault != 0) NoOpShowMoreAction.INSTANCE else onDelete
        if (imageClickDefault != 0) {
            onImageClickValue = NoOpIntConsumer.INSTANCE
        } else {
            onImageClickValue = onImageClick
        }
        commentTextValue = if (commentTextDefault != 0) "" else commentText
        onSendValue = if (sendDefault != 0) NoOpCommentConsumer.INSTANCE else onSend
        avatarUrlValue = if (avatarUrlDefault != 0) "" else avatarUrl
        onCommentLongPressValue = if (commentLongPressDefault != 0) NoOpCommentAction.INSTANCE else onCommentLongPress
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1304818413, dirty, dirty1, "com.dorlatra.app.feature.moments.MomentCard (MomentsScreen.kt:270)")
        }
        val companion = Modifier.Companion
        // The card spans the full width with 16dp padding. A long press calls onMore, while a
        // plain tap runs ClickDefaults.noOp.
        val cardModifier = PaddingKt.padding_3ABfNKs(
            ClickableKt.`combinedClickable_cJG_KMw$default`(
                SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                false, null, null, null, onMore, null, ClickDefaults.noOp, 47, null
            ),
            Dp.constructor_impl(16f)
        )
        composerStartRestartGroup.startReplaceableGroup(-483455358)
        val arrangement = Arrangement
        val top = arrangement.Top
        val alignmentCompanion = Alignment.Companion
        // The outer column stacks its children from the top and uses start alignment from the
        // companion.
        val columnPolicy = LayoutGroups.columnPolicyArranged(alignmentCompanion, top, composerStartRestartGroup, 0, -1323940314)
        val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
        val columnLocalMap = composerStartRestartGroup.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val columnConstructor = nodeCompanion.Constructor
        val columnMaterializer = LayoutKt.modifierMaterializerOf(cardModifier)
        if (composerStartRestartGroup.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composerStartRestartGroup.startReusableNode()
        if (composerStartRestartGroup.inserting) {
            composerStartRestartGroup.createNode(columnConstructor)
        } else {
            composerStartRestartGroup.useNode()
        }
        val columnUpdater = Updater.constructor_impl(composerStartRestartGroup)
        val columnSetKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
            ComposeUtils.updateCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
        }
        ComposeUtils.materializeModifier(0, columnMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)

        // Header row: avatar and author name
        val centerVertically = alignmentCompanion.CenterVertically
        composerStartRestartGroup.startReplaceableGroup(693286680)
        val headerPolicy = LayoutGroups.rowPolicy(arrangement, centerVertically, composerStartRestartGroup, 48, -1323940314)
        val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
        val headerLocalMap = composerStartRestartGroup.currentCompositionLocalMap
        val headerConstructor = nodeCompanion.Constructor
        val headerMaterializer = LayoutKt.modifierMaterializerOf(companion)
        if (composerStartRestartGroup.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composerStartRestartGroup.startReusableNode()
        if (composerStartRestartGroup.inserting) {
            composerStartRestartGroup.createNode(headerConstructor)
        } else {
            composerStartRestartGroup.useNode()
        }
        val headerUpdater = Updater.constructor_impl(composerStartRestartGroup)
        val headerSetKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, headerUpdater, headerPolicy, headerUpdater, headerLocalMap)
        if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
            ComposeUtils.updateCompositeKeyHash(headerKeyHash, headerUpdater, headerKeyHash, headerSetKeyHash)
        }
        ComposeUtils.materializeModifier(0, headerMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)
        val rowScope = RowScopeInstance.INSTANCE
        val user = moment.author.username
        // A blank username shows "?" in the 40dp avatar. The third argument is whatever
        // onAvatarClick returns for the author's avatar value.
        InitialAvatarKt.InitialAvatar(
            if (user.isBlank()) "?" else user, Dp.constructor_impl(40f),
            onAvatarClick(moment.author.avatar), composerStartRestartGroup, 48, 0
        )
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(10f)), composerStartRestartGroup, 6)
        composerStartRestartGroup.startReplaceableGroup(-483455358)
        val namePolicy = LayoutGroups.columnPolicyArranged(alignmentCompanion, arrangement.Top, composerStartRestartGroup, 0, -1323940314)
        val nameKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
        val nameLocalMap = composerStartRestartGroup.currentCompositionLocalMap
        val nameConstructor = nodeCompanion.Constructor
        val nameMaterializer = LayoutKt.modifierMaterializerOf(companion)
        if (composerStartRestartGroup.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composerStartRestartGroup.startReusableNode()
        if (composerStartRestartGroup.inserting) {
            composerStartRestartGroup.createNode(nameConstructor)
        } else {
            composerStartRestartGroup.useNode()
        }
        val nameUpdater = Updater.constructor_impl(composerStartRestartGroup)
        val nameSetKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, nameUpdater, namePolicy, nameUpdater, nameLocalMap)
        if (nameUpdater.inserting || nameUpdater.rememberedValue() != nameKeyHash) {
            ComposeUtils.updateCompositeKeyHash(nameKeyHash, nameUpdater, nameKeyHash, nameSetKeyHash)
        }
        nameMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0)
        composerStartRestartGroup.startReplaceableGroup(2058660585)
        val username = moment.author.username
        // A blank username is shown as "未命名" instead of an empty line next to the avatar.
        val displayName = if (username.isBlank()) "未命名" else username
        val nameColor = AppColors.nameColor
        val theme = MaterialTheme
        val themeStable = MaterialTheme.`$stable`
        TextKt.Text__4IGK_g(
            displayName, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            theme.getTypography(composerStartRestartGroup, themeStable).bodyMedium, composerStartRestartGroup, 384, 0, 65530
        )
        // This closes, from the inside out, the name column's content group and node and its
        // layout groups, then the header row's node and groups. The order must mirror the openings
        // above.
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endNode()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endNode()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endReplaceableGroup()

        composerStartRestartGroup.startReplaceableGroup(-1677582872)
        // Blank content, including whitespace only, adds neither the text nor its 6dp spacer, so a
        // photo-only moment has no extra gap.
        if (!moment.content.isBlank()) {
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(6f)), composerStartRestartGroup, 6)
            TextKt.Text__4IGK_g(
                moment.content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                theme.getTypography(composerStartRestartGroup, themeStable).bodyLarge, composerStartRestartGroup, 0, 0, 65534
            )
        }
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.startReplaceableGroup(-1677582702)
        // Each grid cell's URL comes from the same onAvatarClick function used for the avatar.
        // Taps report to onImageClickValue, which must be non-null. A defaulted value is
        // NoOpIntConsumer.
        if (!moment.images.isEmpty()) {
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(8f)), composerStartRestartGroup, 6)
            imageGrid(
                moment.images, onAvatarClick, onImageClickValue!!, composerStartRestartGroup,
                8 or (dirty shr 3 and 0x70) or (dirty1 shl 3 and 0x380)
            )
        }
        composerStartRestartGroup.endReplaceableGroup()

        // Action row: time, like and comment buttons
        val spacing = 6f
        SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(spacing)), composerStartRestartGroup, 6)
        val centerVertically1 = alignmentCompanion.CenterVertically
        composerStartRestartGroup.startReplaceableGroup(693286680)
        val actionPolicy = LayoutGroups.rowPolicy(arrangement, centerVertically1, composerStartRestartGroup, 48, -1323940314)
        val actionKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
        val actionLocalMap = composerStartRestartGroup.currentCompositionLocalMap
        val actionConstructor = nodeCompanion.Constructor
        val actionMaterializer = LayoutKt.modifierMaterializerOf(companion)
        if (composerStartRestartGroup.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composerStartRestartGroup.startReusableNode()
        if (composerStartRestartGroup.inserting) {
            composerStartRestartGroup.createNode(actionConstructor)
        } else {
            composerStartRestartGroup.useNode()
        }
        val actionUpdater = Updater.constructor_impl(composerStartRestartGroup)
        val actionSetKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, actionUpdater, actionPolicy, actionUpdater, actionLocalMap)
        if (actionUpdater.inserting || actionUpdater.rememberedValue() != actionKeyHash) {
            ComposeUtils.updateCompositeKeyHash(actionKeyHash, actionUpdater, actionKeyHash, actionSetKeyHash)
        }
        actionMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0)
        composerStartRestartGroup.startReplaceableGroup(2058660585)
        // A weight of 1 on the time text takes up all free width, which pushes the like and
        // comment buttons to the end of the row.
        val timeText = TimeFormat.formatTime(moment.created_at)
        val secondaryColor = AppColors.secondaryText
        val timeSize = TextStyles.timeSize
        TextKt.Text__4IGK_g(
            timeText, RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null), secondaryColor, timeSize,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 3456, 0, 131056
        )
        // The like button's label is LikeButtonContent for this moment. The shift by 9 passes
        // onLike's slot as the button's onClick slot.
        ButtonKt.TextButton(
            onLike, null, false, null, null, null, null, null, null,
            ComposableLambdaKt.composableLambda(composerStartRestartGroup, 724477535, true, LikeButtonContent(moment)),
            composerStartRestartGroup, (dirty shr 9 and 0xe) or 0x30000000, 510
        )
        // The comment button calls onComment. The shift by 12 passes that callback's slot into the
        // button's first slot.
        ButtonKt.TextButton(
            onComment, null, false, null, null, null, null, null, null, DismissAction.commentButtonLabel,
            composerStartRestartGroup, (dirty shr 12 and 0xe) or 0x30000000, 510
        )
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endNode()
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.endReplaceableGroup()

        // Likes box
        composerStartRestartGroup.startReplaceableGroup(-1677581752)
        // The box appears only when at least one like exists. Names are joined with a full-width
        // comma after a heart, so two likes give "❤ A，B".
        if (!moment.likes.isEmpty()) {
            val likesModifier = PaddingKt.padding_3ABfNKs(
                BackgroundKt.`background_bw27NRU$default`(
                    ClipKt.clip(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(ChatShapes.cornerRadius)
                    ),
                    ColorKt.Color(285212672), null, 2, null
                ),
                Dp.constructor_impl(8f)
            )
            composerStartRestartGroup.startReplaceableGroup(733328855)
            val likesPolicy = ComposeUtils.rememberBoxPolicy(alignmentCompanion, false, composerStartRestartGroup, 0, -1323940314)
            val likesKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
            val likesLocalMap = composerStartRestartGroup.currentCompositionLocalMap
            val likesConstructor = nodeCompanion.Constructor
            val likesMaterializer = LayoutKt.modifierMaterializerOf(likesModifier)
            if (composerStartRestartGroup.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composerStartRestartGroup.startReusableNode()
            if (composerStartRestartGroup.inserting) {
                composerStartRestartGroup.createNode(likesConstructor)
            } else {
                composerStartRestartGroup.useNode()
            }
            val likesUpdater = Updater.constructor_impl(composerStartRestartGroup)
            val likesSetKeyHash = ComposeUtils.applyMeasurePolicy(nodeCompanion, likesUpdater, likesPolicy, likesUpdater, likesLocalMap)
            if (likesUpdater.inserting || likesUpdater.rememberedValue() != likesKeyHash) {
                ComposeUtils.updateCompositeKeyHash(likesKeyHash, likesUpdater, likesKeyHash, likesSetKeyHash)
            }
            ComposeUtils.materializeModifier(0, likesMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)
            TextKt.Text__4IGK_g(
                "❤ " + moment.likes.joinToString("，", transform = ItemKeySelector.likeUserName),
                null, nameColor, TextStyles.commentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerStartRestartGroup, 3456, 0, 131058
            )
            // LayoutGroups.endLayout must pair with the box layout opened above. Removing either
            // one would leave the composer's groups unbalanced.
            LayoutGroups.endLayout(composerStartRestartGroup)
        }
        composerStartRestartGroup.endReplaceableGroup()

        // Comment rows
        composerStartRestartGroup.startReplaceableGroup(-1677581311)
        // Comment rows are emitted in list order without keys. The remembered click actions are
        // therefore matched to rows by position.
        for (momentComment in moment.comments) {
            // A comment counts as mine only when its user_id equals commentTextValue and that
            // value is not empty. With the default "" no comment ever matches.
            val isMine = momentComment.user_id == commentTextValue && commentTextValue!!.length > 0
            val commentRowModifier = PaddingKt.`padding_VpY3zN4$default`(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null), 0.0f, Dp.constructor_impl(2f), 1, null
            )
            composerStartRestartGroup.startReplaceableGroup(-1528963885)
            // The tap action is rebuilt when isMine changes, when the comment itself changes, or
            // when onSend's slot reads 2048, the value set above for a new instance.
            val clickInvalid = composerStartRestartGroup.changed(isMine) or ((dirty1 and 0x1c00) == 2048) or
                composerStartRestartGroup.changed(momentComment)
            var objRememberedValue2 = composerStartRestartGroup.rememberedValue()
            if (clickInvalid || objRememberedValue2 == Composer.Empty) {
                objRememberedValue2 = MomentCommentClick(0, onSendValue, isMine, momentComment)
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2)
            }
            val commentClick = objRememberedValue2 as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            composerStartRestartGroup.startReplaceableGroup(-1528963957)
            // The long-press action follows the same rule but watches the onCommentLongPress slot.
            // A new instance there is marked as 131072.
            val longPressInvalid = composerStartRestartGroup.changed(isMine) or ((dirty1 and 0x70000) == 131072) or
                composerStartRestartGroup.changed(momentComment)
            var objRememberedValue3 = composerStartRestartGroup.rememberedValue()
            if (longPressInvalid || objRememberedValue3 == Composer.Empty) {
                objRememberedValue3 = MomentCommentClick(1, onCommentLongPressValue, isMine, momentComment)
                composerStartRestartGroup.updateRememberedValue(objRememberedValue3)
            }
            val commentLongPress = objRememberedValue3 as () -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            // A long press on the row runs the long-press action and a tap runs the click action.
            // Both were built with isMine and this comment.
            val commentModifier = ClickableKt.`combinedClickable_cJG_KMw$default`(
                commentRowModifier, false, null, null, null, commentLongPress, null, commentClick, 47, null
            )
            composerStartRestartGroup.startReplaceableGroup(693286680)
            val commentPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerStartRestartGroup, 0)
            composerStartRestartGroup.startReplaceableGroup(-1323940314)
            val commentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
            val commentLocalMap = composerStartRestartGroup.currentCompositionLocalMap
            val commentNodeCompanion = ComposeUiNode.Companion
            val commentConstructor = commentNodeCompanion.Constructor
            val commentMaterializer = LayoutKt.modifierMaterializerOf(commentModifier)
            if (composerStartRestartGroup.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composerStartRestartGroup.startReusableNode()
            if (composerStartRestartGroup.inserting) {
                composerStartRestartGroup.createNode(commentConstructor)
            } else {
                composerStartRestartGroup.useNode()
            }
            val commentUpdater = Updater.constructor_impl(composerStartRestartGroup)
            val commentSetKeyHash = ComposeUtils.applyMeasurePolicy(commentNodeCompanion, commentUpdater, commentPolicy, commentUpdater, commentLocalMap)
            if (commentUpdater.inserting || commentUpdater.rememberedValue() != commentKeyHash) {
                ComposeUtils.updateCompositeKeyHash(commentKeyHash, commentUpdater, commentKeyHash, commentSetKeyHash)
            }
            ComposeUtils.materializeModifier(0, commentMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)
            var username2 = momentComment.username
            // A blank commenter name is shown as "用户", so the row never begins with a bare
            // separator.
            if (username2.isBlank()) {
                username2 = "用户"
            }
            val commentNameColor = AppColors.nameColor
            val commentSize = TextStyles.commentSize
            TextKt.Text__4IGK_g(
                username2, null, commentNameColor, commentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerStartRestartGroup, 3456, 0, 131058
            )
            composerStartRestartGroup.startReplaceableGroup(-414831667)
            // The reply label and the target name are added only when reply_to_username is not
            // blank. Otherwise the row goes straight from the author's name to the colon.
            if (!momentComment.reply_to_username.isBlank()) {
                TextKt.Text__4IGK_g(
                    " 回复 ", null, AppColors.secondaryText, commentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, 3462, 0, 131058
                )
                TextKt.Text__4IGK_g(
                    momentComment.reply_to_username, null, commentNameColor, commentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerStartRestartGroup, 3456, 0, 131058
                )
            }
            composerStartRestartGroup.endReplaceableGroup()
            TextKt.Text__4IGK_g(
                "：", null, commentNameColor, commentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerStartRestartGroup, 3462, 0, 131058
            )
            // The comment body uses the default text color and ellipsis overflow, so long comments
            // are cut instead of pushing the card ever taller.
            TextKt.Text__4IGK_g(
                momentComment.content, null, 0L, commentSize, null, null, null, 0L, null, null, 0L,
                TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 4, 0, null, null, composerStartRestartGroup, 3072, 3120, 120822
            )
            LayoutGroups.endLayout(composerStartRestartGroup)
        }
        composerStartRestartGroup.endReplaceableGroup()
        composerStartRestartGroup.startReplaceableGroup(-1677580204)
        // For example, a commentCount of 5 with 3 loaded comments shows the button, while 3 of 3
        // hides it. The button calls onDeleteValue, which defaults to NoOpShowMoreAction.
        if (moment.commentCount > moment.comments.size) {
            ButtonKt.TextButton(
                onDeleteValue!!, null, false, null, null, null, null, null, null,
                ComposableLambdaKt.composableLambda(composerStartRestartGroup, 559296326, true, MomentCommentsMore(moment, 1)),
                composerStartRestartGroup, (dirty1 and 0xe) or 0x30000000, 510
            )
        }
        composerStartRestartGroup.endReplaceableGroup()

        // Comment input row
        composerStartRestartGroup.startReplaceableGroup(-33503175)
        // The input row is composed only while liked is true. Its remembered focus requester and
        // effect are discarded when the row leaves and created again when it returns.
        if (liked) {
            val inputCompanion = Modifier.Companion
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(inputCompanion, Dp.constructor_impl(spacing)), composerStartRestartGroup, 6)
            composerStartRestartGroup.startReplaceableGroup(-1677579822)
            var objRememberedValue4 = composerStartRestartGroup.rememberedValue()
            val composerCompanion = Composer.Companion
            if (objRememberedValue4 == composerCompanion.Empty) {
                objRememberedValue4 = FocusRequester()
                composerStartRestartGroup.updateRememberedValue(objRememberedValue4)
            }
            // The focus requester is remembered so that the same instance is both attached to the
            // text field and given to the effect.
            val focusRequester = objRememberedValue4 as FocusRequester
            composerStartRestartGroup.endReplaceableGroup()
            composerStartRestartGroup.startReplaceableGroup(-1677579733)
            var objRememberedValue5 = composerStartRestartGroup.rememberedValue()
            if (objRememberedValue5 == composerCompanion.Empty) {
                objRememberedValue5 = FocusEffect(focusRequester, null)
                composerStartRestartGroup.updateRememberedValue(objRememberedValue5)
            }
            val focusEffect = objRememberedValue5 as suspend CoroutineScope.() -> Unit
            composerStartRestartGroup.endReplaceableGroup()
            // Keyed on Unit, the focus effect starts once each time the input row enters
            // composition.
            EffectsKt.LaunchedEffect(Unit, focusEffect, composerStartRestartGroup, 70)
            val centerVertically2 = Alignment.CenterVertically
            composerStartRestartGroup.startReplaceableGroup(693286680)
            val inputPolicy = LayoutGroups.rowPolicy(Arrangement, centerVertically2, composerStartRestartGroup, 48, -1323940314)
            val inputKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0)
            val inputLocalMap = composerStartRestartGroup.currentCompositionLocalMap
            val inputNodeCompanion = ComposeUiNode.Companion
            val inputConstructor = inputNodeCompanion.Constructor
            val inputMaterializer = LayoutKt.modifierMaterializerOf(inputCompanion)
            if (composerStartRestartGroup.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composerStartRestartGroup.startReusableNode()
            if (composerStartRestartGroup.inserting) {
                composerStartRestartGroup.createNode(inputConstructor)
            } else {
                composerStartRestartGroup.useNode()
            }
            val inputUpdater = Updater.constructor_impl(composerStartRestartGroup)
            val inputSetKeyHash = ComposeUtils.applyMeasurePolicy(inputNodeCompanion, inputUpdater, inputPolicy, inputUpdater, inputLocalMap)
            if (inputUpdater.inserting || inputUpdater.rememberedValue() != inputKeyHash) {
                ComposeUtils.updateCompositeKeyHash(inputKeyHash, inputUpdater, inputKeyHash, inputSetKeyHash)
            }
            ComposeUtils.materializeModifier(0, inputMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 2058660585)
            // The text field takes all width left over beside the send button and carries the
            // focus requester used by the effect above.
            val inputModifier = FocusRequesterModifierKt.focusRequester(
                RowScope.`weight$default`(RowScopeInstance.INSTANCE, inputCompanion, 1.0f, false, 2, null), focusRequester
            )
            // The placeholder is PlaceholderText built from avatarUrlValue. Its default is "".
            val placeholder = ComposableLambdaKt.composableLambda(composerStartRestartGroup, 2014569221, true, PlaceholderText(avatarUrlValue, 3))
            // Shifting by 21 moves the slots for replyHint and onReply into the text field's first
            // two slots, which hold its value and its change callback.
            val inputFlags = dirty shr 21
            OutlinedTextFieldKt.OutlinedTextField(
                replyHint, onReply, inputModifier, false, false, null, null, placeholder, null, null, null, null, null, false,
                null, null, null, true, 0, 0, null, null, null, composerStartRestartGroup,
                (inputFlags and 0xe) or 0xc00000 or (inputFlags and 0x70), 12582912, 0, 8257400
            )
            // The send button calls onLongPress and is enabled only when replyHint has
            // non-whitespace text. A hint of "  " leaves it disabled.
            ButtonKt.TextButton(
                onLongPress, null, !replyHint.isBlank(), null, null, null, null, null, null, DismissAction.sendButtonLabel,
                composerStartRestartGroup, (dirty shr 27 and 0xe) or 0x30000000, 506
            )
            LayoutGroups.endLayout(composerStartRestartGroup)
        }
        // endGroups closes the card's remaining groups. When it returns true, the trace opened for
        // this call is ended.
        if (ComposeUtils.endGroups(composerStartRestartGroup)) {
            ComposerKt.traceEventEnd()
        }
    }
    val scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup()
    if (scopeUpdateScopeEndRestartGroup == null) {
        return
    }
    // The update lambda is built from the resolved trailing values, so a rerun keeps the no-op
    // defaults. changed2 is passed through unchanged, so the default bits still apply.
    scopeUpdateScopeEndRestartGroup.updateScope(
        MomentCardUpdate(
            moment, isOwn, onAvatarClick, onLike, onComment, onMore, liked, replyHint, onReply, onLongPress,
            onDeleteValue, onImageClickValue, commentTextValue, onSendValue, avatarUrlValue, onCommentLongPressValue,
            changed, changed1, changed2
        )
    )
}

/**
 * Returns the current state value. A call made during composition subscribes the calling scope to
 * later changes.
 */
fun readUiState(state: State<MomentsUiState>): MomentsUiState {
    return state.value
}
