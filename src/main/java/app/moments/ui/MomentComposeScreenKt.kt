/*
 * Composes the moment compose screen. It resolves a MomentComposeViewModel, either the one passed
 * in or one from the Hilt factory of the current ViewModelStoreOwner, and collects its uiState
 * with lifecycle awareness. A multiple-content picker launcher sends its results to
 * PickerResultCallback, and a LaunchedEffect keyed on the state's done flag runs
 * MomentPostedEffect. A Scaffold shows the top bar and the body, and while showFriendPicker is
 * true an alert dialog holding ContactPickerContent is shown on top. When composition ends, a
 * restart lambda with the same arguments is registered so the screen can recompose on its own.
 */
package app.moments.ui

import app.compose.ActivityResultRegistryKt
import androidx.activity.result.contract.ActivityResultContracts
import app.compose.AndroidAlertDialog_androidKt
import app.compose.ScaffoldKt
import androidx.compose.runtime.Composer
import app.compose.EffectsKt
import androidx.compose.runtime.State
import app.compose.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.compose.FlowExtKt
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.compose.ViewModelKt
import app.chat.ui.ChatLabelComposable
import app.chat.ui.ScreenLambda
import app.common.PickerResultCallback
import app.compose.screens.InviteMembersScreenUpdate
import app.hilt.HiltViewModelHelper
import app.compose.`$stable`
import app.compose.getCurrent
import app.moments.ui.ComposeViewModelAction
import com.dorlatra.app.feature.moments.MomentComposeViewModel

fun MomentComposeScreen(
    onBack: Function0<Unit>,
    onPublished: Function0<Unit>,
    model: MomentComposeViewModel?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.startRestartGroup(-703345276)
    var dirty: Int
    // Builds the dirty flags for onBack. A set default bit forces 6; if the caller left bits 0xe
    // clear, changed 0 with a new onBack instance gives 4 and an unchanged instance gives 2.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = changed or (if (restartComposer.changedInstance(onBack)) 4 else 2)
    } else {
        dirty = changed
    }
    // The same is done for onPublished in bits 0x70: 32 if its instance changed, 16 if not, and
    // 0x30 when it is defaulted.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onPublished)) 32 else 16)
    }
    val modelDefault = defaults and 4
    var flags = if (modelDefault != 0) dirty or 0x80 else dirty
    val viewModel: MomentComposeViewModel?
    if (modelDefault == 4 && (flags and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
        viewModel = model
    } else {
        restartComposer.startDefaults()
        // With changed bit 1 set and the defaults still valid, the previous default values stand.
        // The default group is therefore skipped and the model's flag bits 0x380 are cleared.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if (modelDefault != 0) {
                flags = flags and 0x380.inv()
            }
            viewModel = model
        } else if (modelDefault != 0) {
            // Default argument: obtain the view model through the Hilt factory of the current store owner
            restartComposer.startReplaceableGroup(1890788296)
            // Throws when no ViewModelStoreOwner is present in the composition, so this default
            // needs a host that provides one.
            val current = LocalViewModelStoreOwner.getCurrent(restartComposer, LocalViewModelStoreOwner.`$stable`)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory: ViewModelProvider.Factory = HiltViewModelHelper.createHiltViewModelFactory(current, restartComposer)
            restartComposer.startReplaceableGroup(1729797275)
            // Owners that supply default creation extras pass them on; any other owner gets
            // CreationExtras.Empty.
            val extras = if (current is HasDefaultViewModelProviderFactory) {
                current.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val created: ViewModel = ViewModelKt.viewModel(
                MomentComposeViewModel::class.java, current, null, factory, extras,
                restartComposer, 36936, 0
            )
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            viewModel = created as MomentComposeViewModel
            flags = flags and 0x380.inv()
        } else {
            viewModel = model
        }
        restartComposer.endDefaults()
        if (isTraceInProgress()) traceEventStart(
            -703345276,
            flags,
            -1,
            "com.dorlatra.app.feature.moments.MomentComposeScreen (MomentComposeScreen.kt:52)"
        )
        // A null model that was not defaulted throws here through the !! operator.
        val state = FlowExtKt.collectAsStateWithLifecycle(
            viewModel!!.uiState, null, null, null, restartComposer, 8, 7
        )
        val launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            PickerResultCallback(viewModel, 4),
            restartComposer,
            8
        )
        val done = (state.value as MomentComposeUiState).done
        restartComposer.startReplaceableGroup(-225041157)
        // The effect block is rebuilt when the state object changes or when onPublished was
        // flagged as changed (slot 0x70 equal to 32). Otherwise the remembered block is reused.
        val invalid = restartComposer.changed(state) or ((flags and 0x70) == 32)
        var effect = restartComposer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            effect = MomentPostedEffect(onPublished, state, null)
            restartComposer.updateRememberedValue(effect)
        }
        val block = effect as Function2<*, *, *>
        restartComposer.endReplaceableGroup()
        // Because the effect is keyed on done, it restarts each time that flag changes value.
        EffectsKt.LaunchedEffect(done, block, restartComposer, 64)
        ScaffoldKt.Scaffold_TvnljyQ(
            null,
            ComposableLambdaKt.composableLambda(
                restartComposer, -1255009728, true,
                ScreenLambda(onBack, viewModel, state, 7)
            ),
            null, null, null, 0, 0L, 0L, null,
            ComposableLambdaKt.composableLambda(
                restartComposer, 1370405781, true,
                MomentComposeContent(launcher, state, viewModel)
            ),
            restartComposer, 805306416, 509
        )
        // The dialog is emitted only while showFriendPicker is true. Its content lambda uses key
        // 732165654, the same key that ContactPickerContent traces with.
        if ((state.value as MomentComposeUiState).showFriendPicker) {
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                ComposeViewModelAction(viewModel, 2),
                ComposableLambdaKt.composableLambda(
                    restartComposer, 1517459985, true,
                    ScreenLambda(3, viewModel, state)
                ),
                null, null, null,
                ComposableLambdaKt.composableLambda(restartComposer, 30231061, true, ChatLabelComposable(state, 4)),
                ComposableLambdaKt.composableLambda(
                    restartComposer, 732165654, true,
                    ContactPickerContent(state, viewModel)
                ),
                null, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer, 1769520, 0, 16284
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The re-entry lambda is registered only when a restart scope is returned, and it carries the
    // original changed and defaults values.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(InviteMembersScreenUpdate(onBack, onPublished, viewModel, changed, defaults, 6))
    }
}

/**
 * Casts the state's value to MomentComposeUiState; a value of any other type throws
 * ClassCastException.
 */
fun unwrapState(state: State<*>): MomentComposeUiState {
    return state.value as MomentComposeUiState
}
