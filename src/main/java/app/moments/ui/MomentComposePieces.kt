package app.moments.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.compose.runComposable
import com.dorlatra.app.feature.moments.MomentComposeViewModel

// The pieces that the lowered compose screen (MomentComposeScreenKt.kt) names, around the plain form's body.

/** The compose screen's Scaffold content (padding, composer, changed): the friends loaded, the error shown a while, the body. */
class MomentComposeContent(
    private val launcher: Any?,
    private val state: State<*>,
    private val viewModel: MomentComposeViewModel,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Unchecked casts: state must hold a MomentComposeUiState, launcher must take a String and
     * give a list of Uri, and padding must be PaddingValues.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?) = runComposable(composer as Composer) {
        val uiState = state as State<MomentComposeUiState>
        // Keyed on Unit, so contacts load once each time this content enters composition.
        LaunchedEffect(Unit) { LoadContactsJob(viewModel).run() }
        // Keyed on the error, so each new message starts its own consume task.
        uiState.value.error?.let { error -> LaunchedEffect(error) { ConsumeErrorTask(viewModel)(this) } }
        MomentComposeBody(viewModel, uiState, launcher as ManagedActivityResultLauncher<String, List<Uri>>, padding as PaddingValues)
    }
}

/** The compose screen's effect on its state's done: back to where it was opened from once the moment is sent. */
class MomentPostedEffect(
    private val onPublished: Function0<Unit>,
    private val state: State<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // Checks done only at the moment it is invoked. If done is still false then, this run does
        // not call onPublished.
        if ((state.value as MomentComposeUiState).done) onPublished()
        return Unit
    }
}
